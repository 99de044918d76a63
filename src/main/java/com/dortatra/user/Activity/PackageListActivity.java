/*
 * Subclasses call showList from onCreate, passing an adapter built over the packages list, the
 * list's address and the filter screen to open. showList wires the RecyclerView and the filter
 * control, then loadPackages builds the request from the intent's extras and runs PackageListTask.
 * The task fetches the body off the main thread. Back on the main thread it fills filterExtras
 * from the answer's data, reveals the filter control, refills packages through toPackage and
 * notifies the adapter. The packages list is cleared and refilled in place, so the list object
 * handed to the adapter stays the same one for the activity's life.
 */
package com.dortatra.user.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.dortatra.user.Beanclass;
import com.dortatra.user.R;
import com.google.firebase.crash.FirebaseCrash;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the three package lists share: they request the packages that match the extras their
 * filter sent, and build from the answer the five bundles ("price", "data", "area", "area_id",
 * "text") that the filter screens require.
 */
public abstract class PackageListActivity<T> extends AppCompatActivity {

    /**
     * Filled only by onPostExecute and copied whole into the filter screen's intent. Special_offer
     * hands this same Bundle object to its adapter at construction, before it holds any entries.
     */
    protected Bundle filterExtras = new Bundle();
    /**
     * Rows of the list, owned here and passed to the subclass's adapter at construction; never
     * reassigned.
     */
    protected ArrayList<T> packages = new ArrayList<>();
    /**
     * Set by showList and notified once after each successful refill.
     */
    private RecyclerView.Adapter<?> adapter;
    private View filterControl;
    /**
     * Null for Special_offer, which keeps the control hidden even after a valid answer.
     */
    private Class<?> filter;

    /**
     * Shows the packages through adapter and loads them from address. The filter control opens
     * filter with the bundles; it shows once a valid answer has built them, and never without a
     * filter class.
     */
    protected void showList(RecyclerView.Adapter<?> adapter, String address, final Class<?> filter) {
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_viewall);
        this.adapter = adapter;
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        this.filter = filter;
        filterControl = findViewById(R.id.filter);
        // Hidden until onPostExecute has built the five bundles, so the filter screen is never
        // opened without them.
        filterControl.setVisibility(View.GONE);
        filterControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // putExtras copies each entry of filterExtras as an extra, so every key ("price",
                // "area" and so on) arrives as its own Bundle extra.
                startActivity(new Intent(PackageListActivity.this, filter).putExtras(filterExtras));
            }
        });
        // Loading comes last because onPostExecute uses the adapter, filterControl and filter set
        // above.
        loadPackages(address);
    }

    /**
     * Requests address + the "DashBoard" userId + each filter extra that is present.
     */
    private void loadPackages(String address) {
        // Without a stored userId, getString returns its default, null.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("DashBoard", MODE_PRIVATE);
        // Example: with only spa_package_type "Day Spa" and min "999" present, the tail is
        // "&spa_package_type=Day%20Spa&min=999" after address and userId.
        String url = address + pref.getString("userId", null) + param("spa_package_type")
                + param("area_id") + param("min") + param("max") + param("text");
        // AsyncTask.execute must run on the main thread; onCreate, through showList, provides
        // that.
        new PackageListTask().execute(url);
    }

    private String param(String name) {
        // getCharSequenceExtra also returns extras stored as String, so either form works.
        CharSequence value = getIntent().getCharSequenceExtra(name);
        // An absent extra adds nothing; an extra present but empty still adds "&name=".
        return value == null ? "" : "&" + name + "=" + Uri.encode(value.toString());
    }

    /**
     * One package object of the answer as a row of the list.
     */
    protected abstract T toPackage(JSONObject pkg) throws JSONException;

    /**
     * A package object as the rows of the multi-spa and single-spa lists show it.
     */
    protected static Beanclass toBeanclass(JSONObject pkg) throws JSONException {
        // Each getString throws JSONException for a missing key, which propagates to
        // onPostExecute's catch.
        Beanclass bean = new Beanclass();
        bean.setPackage_id(pkg.getString("pkg_id"));
        bean.setImage(pkg.getString("imgThumb"));
        bean.setPkg_banner_img(pkg.getString("pkg_banner_img"));
        bean.setText(pkg.getString("display_discount_cast"));
        bean.setSpa_package_type(pkg.getString("spa_package_type"));
        bean.setPack_variable(packVariable(pkg));
        bean.setArea_name(pkg.getString("area_name"));
        bean.setCity_name(pkg.getString("city_name"));
        bean.setBusi_loc_disp_name(pkg.getString("busi_loc_disp_name"));
        return bean;
    }

    /**
     * The pack variables as "key: value" lines, or the value alone where the key is empty.
     */
    private static String packVariable(JSONObject pkg) throws JSONException {
        // Example: [{"key":"Duration","value":"60 min"},{"key":"","value":"Oil"}] gives "Duration:
        // 60 min\nOil"; an empty array gives "".
        JSONArray variables = pkg.getJSONArray("pack_variable_arr");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < variables.length(); i++) {
            JSONObject variable = variables.getJSONObject(i);
            String key = variable.getString("key");
            text.append(i > 0 ? "\n" : "").append(key.isEmpty() ? "" : key + ": ").append(variable.getString("value"));
        }
        return text.toString();
    }

    /**
     * The inner Bundle stores the list under the same key the outer Bundle uses, so a filter reads
     * getBundleExtra("area").getStringArrayList("area").
     */
    private static Bundle listBundle(String key, JSONArray values) throws JSONException {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < values.length(); i++) {
            list.add(values.getString(i));
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(key, list);
        return bundle;
    }

    /**
     * Takes the URL as its one parameter and yields the response body, or null when the request
     * failed.
     */
    private class PackageListTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // Declared outside try so finally can disconnect after a failure too.
            HttpsURLConnection con = null;
            try {
                URL url = new URL(params[0]);
                Log.i("PackageList", "url=" + url);
                con = (HttpsURLConnection) url.openConnection();
                con.connect();
                // An HTTP error status makes getInputStream throw an IOException, handled below.
                InputStream stream = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                StringBuilder buffer = new StringBuilder();
                String line;
                // readLine drops line breaks; joining lines is harmless for JSON, whose strings
                // cannot hold raw newlines.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                return buffer.toString();
            } catch (IOException e) {
                FirebaseCrash.report(e);
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }
            // Null tells onPostExecute that no body was read.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // A null result from a failed request makes parsing throw; the catch covers that
                // as well as a malformed answer.
                JSONObject jsonObject = new JSONObject(result);
                // Any other status leaves the list, the bundles and the filter control as they
                // were.
                if (jsonObject.getString("status").equalsIgnoreCase("valid Request")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    Bundle price = new Bundle();
                    // The range arrives as one string under "min_max" and is passed on unsplit.
                    price.putString("price", data.getString("min_max"));
                    filterExtras.putBundle("price", price);
                    filterExtras.putBundle("data", listBundle("data", data.getJSONArray("categories")));
                    filterExtras.putBundle("area", listBundle("area", data.getJSONArray("areas")));
                    filterExtras.putBundle("area_id", listBundle("area_id", data.getJSONArray("area_ids")));
                    filterExtras.putBundle("text", listBundle("text", data.getJSONArray("spa_types")));
                    // Revealed only here, after all five bundles are in filterExtras.
                    filterControl.setVisibility(filter == null ? View.GONE : View.VISIBLE);
                    JSONArray answer = data.getJSONArray("packages");
                    // Cleared first so a later answer replaces the rows instead of appending to
                    // them.
                    packages.clear();
                    for (int i = 0; i < answer.length(); i++) {
                        packages.add(toPackage(answer.getJSONObject(i)));
                    }
                    // One refresh after all rows are added, rather than one per row.
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException | NullPointerException e) {
                // The failure is only reported; no message is shown and no retry is made.
                FirebaseCrash.report(e);
            }
        }
    }
}
