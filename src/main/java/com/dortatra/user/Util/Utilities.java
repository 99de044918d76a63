/*
 * Static helpers without state, each taking the Context or Activity it needs.
 */
package com.dortatra.user.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Utilities {

    /**
     * True when the device has a connected network.
     */
    public static boolean NetworkCheck(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The typeface at path inside the app's assets, such as "font/Roboto-Light.ttf".
     */
    public static Typeface getFont(Context context, String path) {
        // Creates a new Typeface on every call; callers that reuse a font can keep the result.
        return Typeface.createFromAsset(context.getAssets(), path);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used, so the keyboard is still
        // hidden for this window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True for null or blank text.
     */
    public static boolean isNull(String text) {
        // trim removes surrounding whitespace, so "  " counts as null while " a " does not.
        return text == null || text.trim().isEmpty();
    }
}
