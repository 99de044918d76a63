/*
 * Reports a failed gateway payment to the server using the same Config.PAYTMSUCESS endpoint, query
 * layout and reply handling as the success screen. onCreate reads the stored user id and only
 * seven Intent extras. Then, when Utilities.NetworkCheck passes, PaymentSuccessTask sends one GET
 * on a background thread. onPostExecute logs data.update_status for a "valid Request" reply. The
 * remaining query fields keep their initial values, errors go to FirebaseCrash, and the user sees
 * only the layout.
 */
package com.dortatra.user.Activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;
import com.dortatra.user.R;
import com.dortatra.user.Util.Utilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PaytmFail extends AppCompatActivity {

        private String api_ORDERID = "";
        private String CUST_ID = "";
        private String INDUSTRY_TYPE_ID = "";
        private String CHANNEL_ID = "";
        private String mid = "";
        private String TXN_AMOUNT = "";
        private String WEBSITE = "";
        private String ADDRESS_1 = "";
        private String MOBILE_NO = "";
        private String EMAIL = "";
        private String CITY = "";
        private String STATE = "";
        private String PINCODE = "";
        private String CALLBACK_URL = "";
        private String CHECKSUMHASH = "";
        private String IS_CHECKSUM_VALID = "";

        /**
         * currency, GATEWAYNAME, BANKTXNID, TXNDATE, BANKNAME and PAYMENTMODE are not assigned in
         * this class, so they go out as empty parameters such as &CURRENCY= with nothing after it.
         */
        private String txnamt = "";
        private String currency = "";
        private String GATEWAYNAME = "";
        private String TXNID = "";
        private String BANKTXNID = "";
        private String STATUS = "";
        private String RESPCODE = "";
        private String RESPMSG = "";
        private String TXNDATE = "";
        private String BANKNAME = "";
        private String PAYMENTMODE = "";



        /**
         * Holds the user id from the "DashBoard" preferences, which is appended unencoded right
         * after Config.PAYTMSUCESS.
         */
        String flag="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm_fail);

        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        sharedPreferences = getApplicationContext().getSharedPreferences("DashBoard", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // If no "userId" was stored this is null, and the URL then contains the literal text null
        // at that spot.
        flag=sharedPreferences.getString("userId", null);


        // Only ORDERID, TXNAMOUNT, MID, TXNID, STATUS, RESPCODE and RESPMSG are read. An absent
        // extra leaves its field null, and URL building later rejects that null with
        // NullPointerException.
        api_ORDERID = getIntent().getStringExtra("ORDERID");
        Log.i("ORDERID", "ORDERID==1"+api_ORDERID);
        txnamt = getIntent().getStringExtra("TXNAMOUNT");
        Log.i("txnamt", "txnamt==1"+txnamt);
        mid = getIntent().getStringExtra("MID");
        Log.i("mid", "mid==1"+mid);
        TXNID = getIntent().getStringExtra("TXNID");
        Log.i("TXNID", "TXNID==1"+TXNID);
        STATUS = getIntent().getStringExtra("STATUS");
        Log.i("STATUS", "STATUS==1"+STATUS);

        RESPCODE = getIntent().getStringExtra("RESPCODE");
        Log.i("RESPCODE", "RESPCODE==1"+RESPCODE);
        RESPMSG = getIntent().getStringExtra("RESPMSG");
        Log.i("RESPMSG", "RESPMSG==1"+RESPMSG);


        // Without a network connection the task is never started, so the failure is not reported
        // to the server.
        if (Utilities.NetworkCheck(PaytmFail.this)) {
        new PaytmFail.PaymentSuccessTask().execute("");
        }
    }
    /**
     * Sends the failure details on a background thread and returns the response body as text, or
     * null if anything in the request throws.
     */
    private class PaymentSuccessTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {

            HttpURLConnection conn = null;
            BufferedReader reader = null;
            try
            {
                // Each value is UTF-8 form-encoded after its &NAME= key. An amount like 10.00 is
                // unchanged, spaces in RESPMSG become +, and the unassigned fields encode to
                // nothing.
                URL url = new URL(Config.PAYTMSUCESS+flag +
                        "&MID=" + URLEncoder.encode(mid, "UTF-8") +
                        "&ORDERID=" + URLEncoder .encode(api_ORDERID, "UTF-8") +
                        "&TXNAMOUNT=" + URLEncoder .encode(txnamt, "UTF-8") +
                        "&CURRENCY=" + URLEncoder.encode(currency, "UTF-8") +
                        "&TXNID=" + URLEncoder.encode(TXNID, "UTF-8")  +
                        "&BANKTXNID=" + URLEncoder.encode(BANKTXNID, "UTF-8")+
                        "&STATUS=" +URLEncoder.encode(STATUS, "UTF-8")+
                        "&RESPCODE=" + URLEncoder.encode(RESPCODE, "UTF-8") +
                        "&RESPMSG=" + URLEncoder.encode(RESPMSG, "UTF-8")  +
                        "&TXNDATE=" +URLEncoder.encode(TXNDATE, "UTF-8")  +
                        "&GATEWAYNAME=" + URLEncoder.encode(GATEWAYNAME, "UTF-8") +
                        "&BANKNAME=" + URLEncoder.encode(BANKNAME, "UTF-8")+
                        "&PAYMENTMODE=" + URLEncoder.encode(PAYMENTMODE, "UTF-8"));

                Log.i("Url_paytm", "Url_paytm====="+url);

                // This is a default GET. An error status of 400 or above makes getInputStream
                // throw IOException, which ends the task with null.
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                InputStream stream = conn.getInputStream();
                Log.i("result", "value==----"+stream);

                reader = new BufferedReader(new InputStreamReader(stream));
                StringBuilder buffer = new StringBuilder();
                String line = "";

                // Response lines are concatenated without newlines before being returned for JSON
                // parsing.
                while ((line = reader.readLine()) != null) {
                    Log.i("Line value","is======"+line);
                    buffer.append(line);
                }
                // Returning here still runs the finally block, which disconnects and closes the
                // reader.
                return buffer.toString();

            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrash.report(e);
            }catch (NullPointerException exception){
                FirebaseCrash.report(exception);
            }finally {
                if (conn != null) {
                    conn.disconnect();
                }

                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        FirebaseCrash.report(e);
                    }catch (NullPointerException exception){
                        FirebaseCrash.report(exception);
                    }
                }
            }
            // Only reached after a caught exception, and signals onPostExecute to skip parsing.
            return null;

        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Called only through publishProgress, which this task does not invoke.
            Log.e("TAG", "progress2==" + progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // the request failed, nothing to parse
            if (result == null) {
                return;
            }
            try {
                // Parsing runs on the main thread. A non-JSON body or a missing key throws
                // JSONException, which is caught and reported.
                JSONObject jsonObject=new JSONObject(result);
                Log.i("result1", "PaytmSucess---"+jsonObject);
                // The comparison ignores case. Any other status leaves data unread and ends the
                // handling.
                if (jsonObject.getString("status").equalsIgnoreCase("valid Request"))
                {
                    JSONObject jsonObject1=jsonObject.getJSONObject("data");
                    // The server's update_status is logged and not otherwise used.
                    String update_status = jsonObject1.getString("update_status");
                    Log.i("update_status", "update_status"+update_status);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                FirebaseCrash.report(e);
            }
        }

    }
}
