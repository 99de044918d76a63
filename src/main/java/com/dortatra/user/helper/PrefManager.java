/*
 * Wraps one SharedPreferences file holding app flags and the login session. The constructor opens
 * the file and one shared Editor, each setter writes through that editor and commits at once, and
 * each getter reads with a default for a missing key. clearSession wipes every key in the file,
 * including the first-launch and SMS-wait flags, not only the login data.
 */
package com.dortatra.user.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class PrefManager {
    // Shared preferences file name
    private static final String PREF_NAME = "AndroidHive";
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String KEY_IS_WAITING_FOR_SMS = "IsWaitingForSms";
    private static final String KEY_MOBILE_NUMBER = "mobile_number";
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";
    /**
     * 0 is the value of Context.MODE_PRIVATE, so the file is private to this app.
     */
    int PRIVATE_MODE = 0;

    private static final String KEY_NAME = "name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_MOBILE = "mobile";
    Context _context;
    // Shared Preferences
    SharedPreferences pref;
    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Constructor
    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }


    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install or a cleared session reads as a first launch until
        // setFirstTimeLaunch(false) is stored.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setIsWaitingForSms(boolean isWaiting) {
        editor.putBoolean(KEY_IS_WAITING_FOR_SMS, isWaiting);
        editor.commit();
    }

    public boolean isWaitingForSms() {
        return pref.getBoolean(KEY_IS_WAITING_FOR_SMS, false);
    }

    public void setMobileNumber(String mobileNumber) {
        editor.putString(KEY_MOBILE_NUMBER, mobileNumber);
        editor.commit();
    }

    public String getMobileNumber() {
        return pref.getString(KEY_MOBILE_NUMBER, null);
    }


    public void createLogin(String name, String email, String mobile) {

        editor.putString(KEY_NAME, name);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_MOBILE, mobile);
        // The mobile number is stored a second time under ACCESS_TOKEN, and that entry is what
        // getUserDetails returns.
        editor.putString(ACCESS_TOKEN, mobile);

        // commit changes
        editor.putBoolean(KEY_IS_LOGGED_IN, true);
        editor.commit();
    }

    public void createLogin1(String mobile) {


        editor.putString(ACCESS_TOKEN, mobile);

        // commit changes
        editor.putBoolean(KEY_IS_LOGGED_IN, true);
        editor.commit();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public void clearSession() {
        editor.clear();
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getUserDetails() {

        // Only the ACCESS_TOKEN entry is copied, and its value is null when no login has been
        // stored.
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(ACCESS_TOKEN, pref.getString(ACCESS_TOKEN, null));

        return user;

    }
}
