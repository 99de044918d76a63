package com.dortatra.user.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Toasts and the update prompts that SplashActivity and SignUp share.
 */
public class BaseActivity extends AppCompatActivity {

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Forced update: the dialog cannot be dismissed, and its one button opens the store page.
     */
    public void showUpdateDialog(String message) {
        updatePrompt(message).setCancelable(false).show();
    }

    /**
     * Optional update: the same prompt, with a button that only closes it.
     */
    public void showUpdateAlert(String message) {
        updatePrompt(message).setNegativeButton("Later", null).show();
    }

    private AlertDialog.Builder updatePrompt(String message) {
        return new AlertDialog.Builder(this)
                .setTitle("Update available")
                .setMessage(message)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    }
                });
    }
}
