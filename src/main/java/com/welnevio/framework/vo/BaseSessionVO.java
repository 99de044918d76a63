/*
 * Static session store for user name, mobile, access token and user id, kept in one Android
 * SharedPreferences file held in a static field. init must run first with a context and file name.
 * Each typed getter and setter calls checkSharedPreferenceName and throws
 * SharedPreferenceNameNotSet until init has run. The named accessors forward fixed keys to the
 * generic typed methods. Every read and write is logged through AppLog, with the access token
 * value replaced by asterisks.
 */
package com.welnevio.framework.vo;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnevio.framework.AppLog;
import com.welnevio.framework.exception.SharedPreferenceNameNotSet;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BaseSessionVO {
	
	/**
	 * Shared by every caller and every instance. It stays null until init runs, and that null is
	 * what checkSharedPreferenceName tests.
	 */
	private static SharedPreferences settings;
	
	/**
	 * These strings are the stored keys, so renaming one leaves values already saved under the old
	 * name unreachable.
	 */
	private static final String USER_NAME = "userName";
	private static final String USER_MOBILE = "userMobile";
	private static final String ACCESS_TOKEN = "accessToken";
	private static final String USER_ID = "userId";
	
	/**
	 * Calling init again with a different name moves all later reads and writes to that file.
	 * Values in the earlier file stay where they were.
	 */
	public static void init(Context context, String prefsName){
		settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}
	public static String getUserName() {
		return getStringData(USER_NAME);
	}
	public static void setUserName(String userName) {
		setStringData(USER_NAME, userName);
	}
	public static String getUserMobile() {
		return getStringData(USER_MOBILE);
	}
	public static void setUserMobile(String userMobile) {
		setStringData(USER_MOBILE, userMobile);
	}
	public static String getAccessToken() {
		return getStringData(ACCESS_TOKEN);
	}
	public static void setAccessToken(String accessToken) {
		setStringData(ACCESS_TOKEN, accessToken);
	}
	/**
	 * Returns -1 when no id has been stored, through getIntData's default.
	 */
	public static int getUserId() {
		return getIntData(USER_ID);
	}
	public static void setUserId(int userId) {
		setIntData(USER_ID, userId);
	}
	private static String getCurrenTime() {
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		return dateFormat.format(cal.getTime());
	}
	
	/**
	 * Public, so a caller can fail fast before a series of reads. It does nothing once init has
	 * run.
	 */
	public static void checkSharedPreferenceName(){
		if(settings==null){
			throw new SharedPreferenceNameNotSet("Shared Preference Name Not Set");
		}
	}
    
    public static void setStringData(String keyName, String keyValue) {
    	checkSharedPreferenceName();
		SharedPreferences.Editor editor = settings.edit();
		// the access token is masked so it never ends up in the log
		String loggedValue = ACCESS_TOKEN.equals(keyName) ? "***" : keyValue;
		AppLog.logMessage("setStringData","keyName:"+keyName+":value:"+loggedValue+":");
	    editor.putString(keyName, keyValue); 
	    // apply updates the in-memory preferences at once and writes to disk in the background. A
	    // getter called right after sees the new value.
	    editor.apply();
	}
    
    public static void setLongData(String keyName, long keyValue) {
    	checkSharedPreferenceName();
		SharedPreferences.Editor editor = settings.edit(); 
		AppLog.logMessage("setLongData","keyName:"+keyName+":value:"+keyValue+":");
	    editor.putLong(keyName, keyValue); 
	    editor.apply();
	}    
    
    public static void setIntData(String keyName, int keyValue) {
    	checkSharedPreferenceName();
		SharedPreferences.Editor editor = settings.edit(); 
		AppLog.logMessage("setIntData","keyName:"+keyName+":value:"+keyValue+":");
	    editor.putInt(keyName, keyValue);
	    editor.apply();
	}
    
    public static void setBooleanData(String keyName, boolean keyValue) {
    	checkSharedPreferenceName();
		SharedPreferences.Editor editor = settings.edit(); 
		AppLog.logMessage("setBooleanData","keyName:"+keyName+":value:"+keyValue+":");
	    editor.putBoolean(keyName, keyValue);
	    editor.apply();
	}    
    
    public static String getStringData(String key) throws SharedPreferenceNameNotSet {
    	// A missing key reads as the empty string here, not null.
    	return getStringData(key, "");
    }
    
    public static String getStringData(String key, String defaultValue) throws SharedPreferenceNameNotSet {
    	
    	checkSharedPreferenceName();
        String retVal = "";
        // A null default becomes "", so a missing key never yields null. For example,
        // getStringData("x", null) on an empty file returns "".
        if(defaultValue!=null){
        	retVal=defaultValue;
        }
        
        retVal = settings.getString(key, retVal);
        
        // the access token is masked so it never ends up in the log
        String loggedValue = ACCESS_TOKEN.equals(key) ? "***" : retVal;
        AppLog.logMessage("getStringData",key+":"+loggedValue+":done:");
        return retVal;
    }
    
    public static int getIntData(String key) {
    	// -1 marks "not set", so a stored -1 cannot be told apart from a missing key.
    	return getIntData(key, -1);
    }
    
    public static int getIntData(String key, int defaultValue) {
    	checkSharedPreferenceName();
        int retVal = defaultValue;
        // If the key was stored with a different type, SharedPreferences throws ClassCastException
        // instead of returning the default.
        retVal = settings.getInt(key, retVal);
        
        AppLog.logMessage("getIntData",key+":"+retVal+":");
        return retVal;
    }    
    
    public static long getLongData(String key) {
    	// As with ints, -1 doubles as the "missing" marker.
    	return getLongData(key, -1L);
    }
    
    public static long getLongData(String key, long defaultValue) {
    	checkSharedPreferenceName();
        long retVal = defaultValue;
        if(settings!=null){
        	retVal = settings.getLong(key, retVal);
        }
        AppLog.logMessage("getLongData",key+":"+retVal+":");
        return retVal;
    }    
    
    public static boolean getBooleanData(String key) {
    	// A missing boolean reads as true, unlike the -1 defaults for ints and longs.
    	return getBooleanData(key, true);
    }
    
    public static boolean getBooleanData(String key, boolean defaultValue) {
    	checkSharedPreferenceName();
        boolean retVal = defaultValue;
        if(settings!=null){
        	retVal = settings.getBoolean(key, retVal);
        }
        AppLog.logMessage("getBooleanData",key+":"+retVal+":");
        return retVal;
    }    
	
	
	/**
	 * Reads through the static getters, so the output reflects the shared preferences rather than
	 * this instance, and each read is logged. The access token is masked, as in the log.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("SessionVO {");
		// Each getter used here logs its own read, so one toString call writes three log entries.
		sb.append("[Id:").append(getUserId()).append("]");
		sb.append("[UserName:").append(getUserName()).append("]");
		sb.append("[UserMobile:").append(getUserMobile()).append("]");
		sb.append("[AccessToken:").append("***").append("]");
		sb.append("}");
		return sb.toString();
	}
}
