/*
 * Shows the user a list of nearby locations and lets them pick one. The user id stored under
 * "DashBoard" and the latitude and longitude from the launching intent are appended to
 * Config.LOCATEME, and AyynTaskLocate fetches that URL off the UI thread. On the UI thread the
 * JSON reply becomes a list of PopularCities entries that ListAdapter1 displays. Tapping a row
 * opens Location_Activity1 with that row's area id and name and closes this screen. If the network
 * check fails after the fetch, a Snackbar offers a retry that runs a new task with the same URL.
 */
package com.dortatra.user.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.crash.FirebaseCrash;
import com.dortatra.user.PopularCities;
import com.dortatra.user.R;
import com.dortatra.user.Util.Utilities;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocateMe extends AppCompatActivity {
    private ListView mListView;
    private ProgressBar progressBar;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Raw strings from the intent extras. If an extra is absent the field is null, and string
     * concatenation then puts the text "null" into the request URL.
     */
    String latitude,longitude;
    String flag="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locate_me);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        mListView = (ListView)findViewById(R.id.list);
        progressBar = (ProgressBar)findViewById(R.id.progressbar);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.root_coordinator);
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        Log.i("Lat","coord"+latitude);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("DashBoard", MODE_PRIVATE);
        prefs.edit();
        // The user id read here is the first value appended to the URL. It is null when no id has
        // been stored, because null is passed as the default.
        flag= prefs.getString("userId", null);
        // The three values are appended with no separator and no encoding. For example, user id 7,
        // latitude 12.9 and longitude 77.5 add the suffix "712.977.5". The RETRY action rebuilds
        // exactly the same string.
        new AyynTaskLocate().execute(Config.LOCATEME+flag+latitude+longitude);
    }
    /**
     * The result list is a field of each task instance. A retry therefore starts from an empty
     * list instead of adding to rows that are already shown.
     */
    private class AyynTaskLocate extends AsyncTask<String, String, String> {
        ArrayList<PopularCities> popularCities = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... params) {
            HttpsURLConnection httpsURLConnection= null;
            BufferedReader bufferedReader = null;
            try {
                URL url1 = new URL(params[0]);
                Log.i("flag","vale22========="+url1);
                httpsURLConnection= (HttpsURLConnection) url1.openConnection();
                httpsURLConnection.setRequestMethod("GET");
                httpsURLConnection.connect();
                InputStream inputStream = httpsURLConnection.getInputStream();
                Log.i("result","value=================+++++++++++++++"+inputStream);
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line = null;
                // readLine drops the line terminators, so multi-line JSON is joined into a single
                // line, which is still valid for parsing.
                while ((line = bufferedReader.readLine()) != null) {
                    Log.i("Line value","is======"+line);
                    stringBuilder.append(line);
                }
                return stringBuilder.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                FirebaseCrash.report(e);
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrash.report(e);
            } catch (NullPointerException e) {
                FirebaseCrash.report(e);
            } finally {
                if (httpsURLConnection != null) {
                    httpsURLConnection.disconnect();
                }
                if (bufferedReader!= null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        FirebaseCrash.report(e);
                    }catch (NullPointerException e) {
                        FirebaseCrash.report(e);
                    }
                }
            }
            return null;
        }
        @Override
        protected void onProgressUpdate(String... progress) {
            Log.e("TAG", "progress2==" + progress[0]);
        }
        @SuppressLint("LogConditional")
        @Override
        protected void onPostExecute(String resultString) {
            super.onPostExecute(resultString);
            boolean isNetworkAvailable = Utilities.NetworkCheck(LocateMe.this);
            if (isNetworkAvailable) {
                try {
                    JSONObject jsonObject1 = new JSONObject(resultString);
                    Log.i("result","jsonobject======="+jsonObject1);
                    String status = jsonObject1.getString("status");
                    // The comparison ignores case, so "VALID REQUEST" is also accepted. Any other
                    // status shows the error toast and no list.
                    if (status.equalsIgnoreCase("valid Request")) {
                        JSONObject jsonObject2= jsonObject1.getJSONObject("data");
                        Log.i("result","jsonobject232======="+jsonObject2);
                        JSONArray jsonArray = jsonObject2.getJSONArray("locations");
                        Log.i("result","jsonobject23235======="+jsonArray);
                        // Each element must have both "location" and "area_id". getString throws a
                        // JSONException for a missing key, which abandons the loop, shows the
                        // error toast and leaves the adapter unset.
                        for(int i=0;i<jsonArray.length();i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                              String location = object.getString("location");
                            String area_id = object.getString("area_id");
                            Log.i("result","areaid======="+location);
                            PopularCities data = new PopularCities();
                            // The location name is stored through setCity_id. The adapter reads it
                            // back with getCity_id as the row text and as the area_name extra.
                            data.setCity_id(location);
                            data.setArea_id(area_id);
                              popularCities.add(data);
                            }
                        ListAdapter1 listAdapter = new ListAdapter1(getApplicationContext(), popularCities);
                        mListView.setAdapter(listAdapter);
                        listAdapter.notifyDataSetChanged();
                        Log.i("result","locateid=======");
                        // Each branch of onPostExecute hides the progress bar, including both
                        // catch blocks and the offline branch.
                        progressBar.setVisibility(View.GONE);
                    } else {
                        MDToast mdToast = MDToast.makeText(getApplicationContext(), "Location Error...!", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                        mdToast.show();
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    FirebaseCrash.report(e);
                    MDToast.makeText(getApplicationContext(), "Location Error...!", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
                    progressBar.setVisibility(View.GONE);
                } catch (NullPointerException e) {
                    FirebaseCrash.report(e);
                    MDToast.makeText(getApplicationContext(), "Location Error...!", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
                    progressBar.setVisibility(View.GONE);
                }
            }else{
                // LENGTH_INDEFINITE keeps the bar visible until the user acts. RETRY builds a new
                // task because a single AsyncTask instance can be executed only once.
                Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE)
                        .setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new AyynTaskLocate().execute(Config.LOCATEME+flag+latitude+longitude);
                            }
                        });
                snackbar.setActionTextColor(Color.WHITE);
                View sbView = snackbar.getView();
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.YELLOW);
                snackbar.show();
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds each PopularCities entry to a row showing its location name. The adapter itself is the
     * click listener for every row and finds the tapped entry through the position stored as the
     * row's tag.
     */
    private class ListAdapter1 extends ArrayAdapter implements View.OnClickListener{
        private LayoutInflater inflater;
        private List<PopularCities> Cities = new ArrayList<>();
        private Context context;
        ListAdapter1(Context context, ArrayList<PopularCities> list1) {
            super(context, 0, list1);
            this.context = context;
            Cities = list1;
            inflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return Cities.size();
        }
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            final ViewHolder holder;
            // A new row is inflated only when no recycled view is offered. A recycled view carries
            // its ViewHolder as its tag, which saves repeating the findViewById lookups.
            if (convertView == null) {
                holder = new ListAdapter1.ViewHolder();
                convertView = inflater.inflate(R.layout.locate, null);
                assert convertView != null;
                holder.relativeLayout= (android.widget.RelativeLayout) convertView.findViewById(R.id.locateme);
                holder.city = (TextView) convertView.findViewById(R.id.textview);
                // The font is loaded from assets once for each newly inflated row, not each time a
                // row is bound.
                Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(),"font/Roboto-Light.ttf");
                holder.city.setTypeface(typeface);
                convertView.setTag(holder);
            } else {
                holder = (ListAdapter1.ViewHolder) convertView.getTag();
            }
            String product_title_1 = Cities.get(position).getCity_id();
            Log.i("result", "jsonobject235=======" + product_title_1);
            holder.city.setText(product_title_1);
            // The text, listener and position are set on every bind, not only on inflation. A
            // recycled row therefore shows and reports the position it currently holds.
            holder.relativeLayout.setOnClickListener(this);
            holder.relativeLayout.setTag(position);
            return convertView;
        }

        private class ViewHolder {
            TextView city;
            android.widget.RelativeLayout relativeLayout;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.locateme) {
                int position = (int) v.getTag();
                Intent intent =new Intent(LocateMe.this,Location_Activity1.class);
                intent.putExtra("area_id",Cities.get(position).getArea_id());
                intent.putExtra("area_name",Cities.get(position).getCity_id());
                Log.v("area_id=== : ", "" + Cities.get(position).getArea_id());
                Log.v("area_name_ : ", "" + Cities.get(position).getCity_id());
                startActivity(intent);
                finish();
            }
        }
    }
}
