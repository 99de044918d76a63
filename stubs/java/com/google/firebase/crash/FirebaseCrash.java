/*
 * Stand-in for Firebase Crash Reporting, which is not served here. It does not send reports
 * anywhere: each reported throwable is written to the log instead.
 */
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {

    public static void report(Throwable throwable) {
        Log.e("FirebaseCrash", "reported", throwable);
    }
}
