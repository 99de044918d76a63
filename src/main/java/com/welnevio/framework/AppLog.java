/*
 * Writes message at debug level under tag.
 */
package com.welnevio.framework;

import android.util.Log;

public class AppLog {

    public static void logMessage(String tag, String message) {
        Log.d(tag, message);
    }
}
