/*
 * Holds app-wide constants: runtime permission request codes, HTTP method names, a font asset
 * path, the apis.json file name and an access_token query fragment, plus the device SDK level read
 * once when the class loads.
 */
package com.dortatra.user.Util;

import android.os.Build;

public final class Host {

    public static String TAG = Host.class.getSimpleName();
    public static int SDK_INT = Build.VERSION.SDK_INT;
    public static String ApiJson = "apis.json";


    public final static int REQUEST_CODE_READ_CONTACTS = 1;
    public  final static int REQUEST_CODE_LOCATION = 2;
    public  final static int REQUEST_CODE_ACCOUNTS = 3;
    public final static int REQUEST_CODE_WRITE_STORAGE = 4;
    public final static int REQUEST_CODE_SMS = 5;

    public final static String TypeRobotoLight = "font/Roboto-Light.ttf";
    public final static int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 111;
    public  static String POSTMethod = "POST";
    public  static String PUTMethod = "PUT";
    public  static String DELETEMethod = "DELETE";
    public  static String GETMethod = "GET";
    /**
     * Begins with "?", so it starts a query string; the token value goes after it.
     */
    public  static String AccessToken = "?access_token=";
}
