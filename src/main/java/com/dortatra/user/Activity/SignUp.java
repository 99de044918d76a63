/*
 * Registration screen: the button validates name, phone and email locally, then sends them as
 * encoded query parameters to the sign-up endpoint through JSONTask. JSONTask reads the response
 * on a background thread. On a success status it stores the returned access_token in the DashBoard
 * preferences under userId, which the search screen later places in its request path, and moves to
 * OTPVerify with the phone number. Error statuses show a message, and a response that cannot be
 * parsed relaunches this screen.
 */
package com.dortatra.user.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.crash.FirebaseCrash;
import com.dortatra.user.OTPActivity;
import com.dortatra.user.OTPVerify;
import com.dortatra.user.R;
import com.dortatra.user.Util.Utilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class SignUp extends BaseActivity {
    /**
     * As bound in onCreate, these hold the name, phone and email fields respectively.
     */
    private AppCompatEditText et_mobile_num_signup, et_mobile_num_sign, et_mobile_num_sign_1;
    private AppCompatActivity activity;
    private ProgressDialog nProgressDialog;
    private String getMobileNum = "", access_token;
    CoordinatorLayout coordinatorLayout;
    Button sign_button;
    TextView alreadysign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        activity = this;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View decorView = getWindow().getDecorView();
        // Hides the status bar, while the soft input mode resizes the layout instead of panning
        // it.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        et_mobile_num_signup = (AppCompatEditText) findViewById(R.id.full_name);
        et_mobile_num_sign = (AppCompatEditText) findViewById(R.id.number);
        et_mobile_num_sign_1 = (AppCompatEditText) findViewById(R.id.email_id);
        sign_button = (Button) findViewById(R.id.sign_button);
        // Read once at creation, before any typing; the email check ignores this argument and
        // reads the field itself.
        String getResult = et_mobile_num_sign_1.getText().toString().trim();
        alreadysign=(TextView) findViewById(R.id.alreadysign);
        alreadysign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SignUp.this,OTPActivity.class);
                startActivity(intent);
                SignUp.this.finish();
            }
        });
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.root_coordinator);
        sign_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.hideKeyboard(activity);
                getMobileNum = et_mobile_num_sign.getText().toString();
                // Checks run in order and stop at the first failure: name, phone and email must be
                // present, then the phone length is checked, then the email format and domain.
                if (Utilities.isNull(et_mobile_num_signup.getText().toString())) {
                    showToast("Customer Name can't be empty");
                } else if (Utilities.isNull(et_mobile_num_sign.getText().toString())) {
                    showToast("Phone Numer can't be empty");
                } else if (Utilities.isNull(et_mobile_num_sign_1.getText().toString())) {
                    showToast("Email ID can't be empty");
                }
                else if (getMobileNum.length() < 10) {
                    showToast("Please enter 10 digit mobile number");

                } else if (isValidEmaillId(getResult)) {
                    if (Utilities.NetworkCheck(SignUp.this)) {

                        // Each value is URI-encoded before it is appended, so a name such as "A B"
                        // is sent as A%20B.
                        String getOtp = Config.SIGNUP
                                + "mobile="
                                + Uri.encode(et_mobile_num_sign.getText().toString())
                                + "&email_id="
                                + Uri.encode(et_mobile_num_sign_1.getText().toString())
                                + "&name="
                                + Uri.encode(et_mobile_num_signup.getText().toString());
                        new JSONTask().execute(getOtp);
                    } else {
                        Snackbar snackbar = Snackbar
                                .make(coordinatorLayout, "No Internet Found...!", Snackbar.LENGTH_LONG);
                        snackbar.show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Invalid email address", Toast.LENGTH_SHORT).show();
                }
            }
        });
        final ScrollView view = (ScrollView) findViewById(R.id.scrollview);
        et_mobile_num_sign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Once the phone field holds ten characters, the keyboard is dismissed
                // automatically.
                if (et_mobile_num_sign.length() > 9) {
                    Utilities.hideKeyboard(activity);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean isValidEmaillId(String mail){
        String email = et_mobile_num_sign_1.getText().toString();

        final boolean[] getResult = {false};
        final boolean[] getEnd = {false};

        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            getResult[0] = true;
        }

        if(email.endsWith("@gmail.com") || email.endsWith("@yahoo.com") || email.endsWith("@outlook.com") || email.endsWith("@company.example")){
            getEnd[0] = true;
        }
        if (!getResult[0]|| !getEnd[0]) {
            return false;
        }
        return true;
    }


    private class JSONTask extends AsyncTask<String, String, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled by the user, so it stays on screen until a branch of
            // onPostExecute dismisses it.
            nProgressDialog = new ProgressDialog(SignUp.this);
            nProgressDialog.setTitle("Registering");
            nProgressDialog.setMessage("Please Wait...");
            nProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            nProgressDialog.setCancelable(false);
            nProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpsURLConnection con = null;
            BufferedReader reader = null;
            try {
                // On failure the exception is logged and reported and null is returned; the
                // finally block releases the connection and reader either way.
                URL url = new URL(params[0]);

                Log.i("flag", "Location=========" + url);
                con = (HttpsURLConnection) url.openConnection();
                con.connect();
                InputStream stream = con.getInputStream();
                Log.i("result", "value=================+++++++++++++++" + stream);
                reader = new BufferedReader(new InputStreamReader(stream));
                StringBuilder buffer = new StringBuilder();
                String line = "";

                while ((line = reader.readLine()) != null) {
                    // Lines are joined without separators, which does not affect JSON parsing.
                    buffer.append(line);
                }
                return buffer.toString();

            } catch (MalformedURLException e) {

                e.printStackTrace();
                FirebaseCrash.report(e);
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrash.report(e);
            } catch (NullPointerException e) {
                FirebaseCrash.report(e);
            } finally {
                if (con != null) {
                    con.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    FirebaseCrash.report(e);
                } catch (NullPointerException e) {
                    FirebaseCrash.report(e);
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            Log.e("TAG", "progress2==" + progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The network is checked again after the request; without one, only a snackbar appears
            // and the response is ignored.
            if (Utilities.NetworkCheck(SignUp.this)) {
                try {

                    JSONObject jsonObject1 = new JSONObject(result);
                    Log.e("jsonObject1", "jsonObject1__" + jsonObject1.optString("status"));
                    String s = jsonObject1.getString("status");
                    // Only a success status carries the access_token that becomes the stored
                    // userId.
                    if (s.equalsIgnoreCase("success")) {
                        access_token = jsonObject1.getString("access_token");
                        nProgressDialog.dismiss();
                        Intent intent = new Intent(SignUp.this, OTPVerify.class);
                        intent.putExtra("phnnumber", et_mobile_num_sign.getText().toString());
                        startActivity(intent);
                        SignUp.this.finish();
                        // The token is still saved here because finish() only schedules the
                        // activity to close and does not stop this method.
                        SharedPreferences pref = getApplicationContext().getSharedPreferences("DashBoard", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("userId", access_token);
                        editor.apply();
                    } else if (s.equalsIgnoreCase("Invalid Request")) {
                        // The server's msg text is shown as-is.
                        String msg = jsonObject1.getString("msg");

                        Toast.makeText(SignUp.this, "" + msg, Toast.LENGTH_LONG).show();
                        nProgressDialog.dismiss();
                    } else if (s.equalsIgnoreCase("error")) {
                        Toast.makeText(SignUp.this, "You are not a registered user. Please Sign Up", Toast.LENGTH_LONG).show();
                        nProgressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    nProgressDialog.dismiss();
                    Toast.makeText(SignUp.this, "Server is not Responding...!  Please try again..?", Toast.LENGTH_LONG).show();
                    FirebaseCrash.report(e);

                    Intent intent = getIntent();
                    startActivity(intent);
                    SignUp.this.finish();
                }

            } else {
                nProgressDialog.dismiss();
                Snackbar.make(coordinatorLayout, "No Internet Found...!", Snackbar.LENGTH_LONG).show();
            }

        }

    }
}
