/*
 * Decides where the app goes after launch. onCreate reads the installed versionName as a float and
 * starts AppVerify, which fetches the server's version info over HTTPS off the main thread.
 * onPostExecute caches the returned app_version, forcefully_update_status and app_desc in the
 * "app_version" preferences and then calls StartScreen. StartScreen waits SPLASH_TIME_OUT and
 * reads those cached values along with the login and first-launch preferences. It then opens an
 * update prompt or the welcome, OTP, main or history screen, or shows a retry snackbar that
 * restarts the whole check.
 */
package com.dortatra.user.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.firebase.crash.FirebaseCrash;
import com.dortatra.user.MainActivity;
import com.dortatra.user.OTPActivity;
import com.dortatra.user.R;
import com.dortatra.user.Util.Utilities;
import com.dortatra.user.helper.PrefManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds applied by StartScreen. It starts only after AppVerify has finished,
     * so the splash lasts for the request time plus this delay.
     */
    private static int SPLASH_TIME_OUT = 2000;//splash time out

    private PrefManager prefManager;
    String flag;
    public static final String TAG = SplashActivity.class.getSimpleName();
    private Context ctx;
    private AppCompatActivity fActivity;
    /**
     * Read from the default preferences key "isFirstTimeLaunch". A missing key yields false, which
     * routes to WelcomeActivity.
     */
    Boolean setFirstTimeLaunch;
    /**
     * version is the installed versionName as a number. app_version is the server's version as
     * cached in preferences, and is 0 when nothing was ever stored.
     */
    float version, app_version;
    String forcefully_update_status, app_desc;
    private String getMobileNum = "";

    private CoordinatorLayout coordinatorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new PrefManager(this);
        Log.i("prefManager", "prefManager " + !prefManager.isFirstTimeLaunch());

        //full screen activity.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.root_coordinator);
        MultiDex.install(this);

        PackageInfo pInfo = null;
        try {
            pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        assert pInfo != null;
        // Parsed to a float so it can be compared numerically with the server value; for example,
        // versionName "2.1" becomes 2.1f.
        version = Float.parseFloat(pInfo.versionName);
        // Nothing is routed here. Navigation starts when AppVerify's onPostExecute calls
        // StartScreen on the main thread.
        new AppVerify().execute(Config.APPVERIFY);

    }

    /**
     * Posts one delayed task on the main thread that picks the next screen only from values in
     * SharedPreferences. It therefore works from whatever the last successful AppVerify stored,
     * even if the latest request failed.
     */
    private void StartScreen() {

        new Handler().postDelayed(new Runnable() {

            /**
             * Showing splash screen with a timer. This will be useful when you
             * want to show case your app logo / company
             */
            @Override
            public void run() {

                SharedPreferences pref = getApplicationContext().getSharedPreferences("DashBoard", MODE_PRIVATE);
                flag = pref.getString("userId", null);//Check login or Logout text

                SharedPreferences wlcm = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                setFirstTimeLaunch = wlcm.getBoolean("isFirstTimeLaunch", false);

                SharedPreferences appVersionPref = getApplicationContext().getSharedPreferences("app_version", MODE_PRIVATE);
                app_version = appVersionPref.getFloat("app_version", 0);
                forcefully_update_status = appVersionPref.getString("forcefully_update_status", null);
                app_desc = appVersionPref.getString("app_desc", null);

                Log.i("version", "version=========" + version);
                Log.i("flag", "vale=========" + app_version);
                // No newer version is known in this branch. For example, cached 1.5 with installed
                // 1.5, or cached 0 when no response was ever stored, both continue with normal
                // navigation. Cached 1.6 against installed 1.5 goes to the update branch.
                if (app_version <= version) {
                    if (Utilities.NetworkCheck(SplashActivity.this)) {
                        if (!setFirstTimeLaunch) {
                            Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
                            startActivity(intent);
                            finish();

                        } else {
                            // Logged-in users, meaning those with a non-null userId, go to
                            // MainActivity with the cached server version; all others go to
                            // OTPActivity.
                            if (flag != null) {
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                intent.putExtra("app_version", app_version);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(SplashActivity.this, OTPActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } else {
                        // When offline, a logged-out user cannot proceed, so a persistent snackbar
                        // offers a retry. A logged-in user is sent to Package_history instead.
                        if (flag == null) {
                            // Snackbar
                            Snackbar snackbar = Snackbar
                                    .make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Restarts the whole check: the new AppVerify ends in
                                            // StartScreen again, which re-reads the preferences
                                            // and the network state.
                                            new AppVerify().execute(Config.APPVERIFY);
                                        }
                                    });

                            // Changing action button text color
                            snackbar.setActionTextColor(Color.WHITE);

                            // Changing message text color
                            View sbView = snackbar.getView();
                            TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
                            textView.setTextColor(Color.YELLOW);


                            snackbar.show();
                        } else {
                            Intent intent = new Intent(SplashActivity.this, Package_history.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    // A status of "1" uses showUpdateDialog, and any other value uses
                    // showUpdateAlert; both receive the server's description text.
                    if (forcefully_update_status.equalsIgnoreCase("1")) {
                        showUpdateDialog(app_desc);

                    } else {
                        showUpdateAlert(app_desc);
                    }
                }
            }

        }, SPLASH_TIME_OUT);

    }

    /**
     * Performs a single GET on the URL passed to execute. It hands the response body, or null on
     * failure, to onPostExecute.
     */
    private class AppVerify extends AsyncTask<String, String, String> {

        protected String doInBackground(String... params) {

            HttpsURLConnection con = null;
            BufferedReader reader = null;
            InputStream stream = null;

            try {

                //Set up the initial connection
                URL url = new URL(params[0]);
                Log.i("flag", "Location========="+url);
                con = (HttpsURLConnection) url.openConnection();
                con.setRequestMethod("GET");
                con.connect();

                //get the filestream
                stream = con.getInputStream();
                Log.i("result", "value=================+++++++++++++++"+stream);

                //read the result from the server
                reader = new BufferedReader(new InputStreamReader(stream));
                StringBuilder buf = new StringBuilder();

                String line = null;
                // Lines are appended without separators, which is enough for a JSON body that is
                // parsed whole afterwards.
                while ((line = reader.readLine()) != null) {
                    Log.i("Line value", "is======" + line);
                    buf.append(line);
                }

                // The finally block still runs before this value is returned, disconnecting and
                // closing the reader.
                return (buf.toString());
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrash.report(e);
            } catch (NullPointerException e) {
                FirebaseCrash.report(e);
            } finally {
                // Disconnect HttpURLConnection
                if (con != null) {
                    con.disconnect();
                }
                // Close Stream
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        FirebaseCrash.report(e);
                    } catch (NullPointerException e) {
                        FirebaseCrash.report(e);
                    }
                }
            }
            // Reached only after a caught exception. onPostExecute then fails to parse and falls
            // through to StartScreen.
            return null;
        }


        @Override
        protected void onProgressUpdate(String... progress) {
            Log.e("TAG", "progress2==" + progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Both branches call StartScreen; only the online branch tries to parse and cache the
            // response.
            if (Utilities.NetworkCheck(SplashActivity.this)) {

                String response = result;

                JSONObject res, packageobj;
                try {
                    res = new JSONObject(response);

                    // Only a status of "valid Request" updates the cache. Any other status leaves
                    // the previously stored values in place.
                    if (res.getString("status").equalsIgnoreCase("valid Request")) {
                        packageobj = res.getJSONObject("data");

                        // The server sends the version as a string, and parseFloat turns, for
                        // example, "1.6" into 1.6f for the comparison in StartScreen.
                        app_version = Float.parseFloat(packageobj.getString("app_version"));
                        Log.i("app_version", "app_version=========" + app_version);
                        forcefully_update_status = packageobj.getString("forcefully_update_status");
                        app_desc = packageobj.getString("app_desc");

                        SharedPreferences pref = getApplicationContext().getSharedPreferences("app_version", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putFloat("app_version", app_version);
                        editor.putString("forcefully_update_status", forcefully_update_status);
                        editor.putString("app_desc", app_desc);
                        // apply updates the in-memory preferences at once and writes to disk
                        // later, so StartScreen already sees these values.
                        editor.apply();
                    }


                } catch (Exception e) {
                    // A null result or malformed JSON ends up here. It is reported, and the values
                    // cached by earlier runs are used.
                    e.printStackTrace();
                    FirebaseCrash.report(e);
                }

                StartScreen();
            } else {
                StartScreen();
            }
        }
    }
}
