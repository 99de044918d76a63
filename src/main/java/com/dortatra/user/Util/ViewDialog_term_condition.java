package com.dortatra.user.Util;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * The package's terms and conditions dialog, titled by its caller.
 */
public class ViewDialog_term_condition {

    public void showDialog(Activity activity, String title) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton("OK", null)
                .show();
    }
}
