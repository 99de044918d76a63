/*
 * Live location search screen: each change to a query of three or more characters starts a
 * myAsyncTask when a network is available. The task calls the search endpoint with the stored user
 * token and the encoded text, parses the returned locations into States objects, and swaps a fresh
 * SearchResultAdapter onto the list. Tapping a row saves the chosen area in the DashBoard_2
 * preferences, opens Location_Activity1 and closes this screen. The token is the DashBoard
 * preferences key userId, which SignUp writes after a successful registration, read once when this
 * screen is created.
 */
package com.dortatra.user.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.crash.FirebaseCrash;
import com.dortatra.user.Model.States;
import com.dortatra.user.R;
import com.dortatra.user.Util.Utilities;
import com.valdesekamdem.library.mdtoast.MDToast;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchViews extends AppCompatActivity {
    SearchView searchView;
    String textsearch;
    TextView no_result_found;

    private SmoothProgressBar mGoogleNow;

    View myFragmentView;
    ListView listView;
    ArrayList<States> productResults = new ArrayList<States>();
    ArrayList<States> filteredProductResults = new ArrayList<States>();
    /**
     * Holds the userId token read in onCreate and inserted as a path segment of every search URL;
     * if the key is absent it is null, and string concatenation then writes the text null into
     * that path.
     */
    private String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_view);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        mGoogleNow = (SmoothProgressBar) findViewById(R.id.google_now);
        searchView = (SearchView) findViewById(R.id.search);
        searchView.setQueryHint("Start typing your location...");
        no_result_found = (TextView) findViewById(R.id.no_result_found);
        no_result_found.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.list_view);
        mGoogleNow.setVisibility(View.GONE);

        SharedPreferences pref = getApplicationContext().getSharedPreferences("DashBoard", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        flag = pref.getString("userId", null);
        // Expanding the view and then clearing focus leaves the query field open without giving it
        // input focus when the screen appears.
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke; with no network only a toast appears and the list keeps
                // whatever it showed before.
                if (Utilities.NetworkCheck(SearchViews.this)) {
                    // Searches start at three characters: typing "ab" hides the list, while "abc"
                    // launches a request. Every qualifying change starts its own task, so several
                    // can run at once, and whichever finishes last sets the adapter.
                    if (newText.length() > 2) {
                        listView.setVisibility(View.VISIBLE);
                        no_result_found.setVisibility(View.GONE);
                        new SearchViews.myAsyncTask().execute(newText);
                    } else {
                        listView.setVisibility(View.INVISIBLE);
                        no_result_found.setVisibility(View.GONE);
                    }
                } else {
                    MDToast mdToast = MDToast.makeText(getApplicationContext(), "Please Check Your Internet Connection...!", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
                    mdToast.show();
                }
                // Returning false leaves the SearchView's default handling of text changes in
                // place.
                return false;
            }
        });
    }

    /**
     * Adapter over the list a finished task built: state refers to that same list, arraylist holds
     * a copy, and the count is the size taken at construction, so the backing list must not change
     * size while the adapter is attached.
     */
    private class SearchResultAdapter extends BaseAdapter implements Filterable {
        private ArrayList<States> state = new ArrayList<>();
        Typeface type;
        private LayoutInflater layoutInflater;
        int count;
        Context context;
        private ArrayList<States> arraylist;

        SearchResultAdapter(Context context, ArrayList<States> product_details) {
            layoutInflater = LayoutInflater.from(context);
            state = product_details;
            count = product_details.size();
            this.context = context;
            arraylist = new ArrayList<States>();
            arraylist.addAll(state);
        }

        @Override
        public android.widget.Filter getFilter() {
            String charText = null;
            charText.toLowerCase(Locale.getDefault());
            state.clear();
            android.widget.Filter myFilter = new android.widget.Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    android.widget.Filter.FilterResults filterResults = new android.widget.Filter.FilterResults();
                    if (charText.length() == 0) {
                        state.addAll(arraylist);
                    } else {
                        for (States wp : arraylist) {
                            if (wp.getLocation().toLowerCase(Locale.getDefault()).contains(charText)) {
                                state.add(wp);
                            }
                        }
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, final android.widget.Filter.FilterResults results) {
                    state.clear();
                    if ((results != null) && (results.count > 0)) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return myFilter;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return state.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            States state1 = state.get(position);
            Log.i("serachResultlocation22", "result_____" + state.size());
            ViewHolder holder;
            // Rows are recycled: a newly inflated row stores its ViewHolder as the view tag and
            // reused rows read it back, so the child views are looked up only once per row view.
            if (convertView == null) {
                ViewHolder Viewholder = new SearchViews.SearchResultAdapter.ViewHolder();
                convertView = layoutInflater.inflate(R.layout.listview_searchview, null);
                holder = new SearchViews.SearchResultAdapter.ViewHolder();
                holder.root = (RelativeLayout) convertView.findViewById(R.id.root_1);
                holder.searchText = (TextView) convertView.findViewById(R.id.search_text);
                convertView.setTag(holder);
            } else {
                holder = (SearchViews.SearchResultAdapter.ViewHolder) convertView.getTag();
            }
            // The row shows the location string, and the click handler later passes this same
            // text, not the area_name field, as the area_name extra.
            holder.searchText.setText(state.get(position).getLocation());
            Log.i("serachResultlocation22", "result_____" + state1.getLocation());
            holder.searchText.setTypeface(type);
            final ViewHolder finalHolder = holder;
            // A new listener is set on every binding, so a recycled row always opens the item at
            // its current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), Location_Activity1.class);
                    intent.putExtra("area_id", state.get(position).getArea_id());
                    intent.putExtra("city_id", state.get(position).getCity_id());
                    intent.putExtra("area_name", finalHolder.searchText.getText().toString());
                    Log.i("area_name_id" + state.get(position).getArea_name(), "blnk");
                    // The activity is started from the application context, which requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The chosen area's id and its area_name field are saved in the separate
                    // DashBoard_2 file, so they remain available after this screen finishes.
                    SharedPreferences pref = getApplicationContext().getSharedPreferences("DashBoard_2", MODE_PRIVATE);

                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("area_id", state.get(position).getArea_id());
                    editor.putString("area_name", state.get(position).getArea_name());

                    editor.apply();
                    Log.v("area_id : ", String.valueOf(editor));
                    getApplicationContext().startActivity(intent);
                    // Finishing removes the search screen from the back stack once a location is
                    // picked.
                    finish();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView searchText;
            RelativeLayout root;
        }
    }

    /**
     * Handles one query per execution; the States list it fills becomes the backing list of the
     * adapter built in onPostExecute.
     */
    private class myAsyncTask extends AsyncTask<String, Void, ArrayList> {
        HttpsURLConnection connection;
        JSONArray productlist;
        /**
         * Set to 1 only when at least one location was parsed; onPostExecute uses it to decide
         * whether the no-result label shows.
         */
        int results;
        States temp = new States();
        String matchFound = "N";
        ArrayList<States> States = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            productlist = new JSONArray();
            // The progress bar stays visible until onPostExecute hides it.
            mGoogleNow.setVisibility(View.VISIBLE);
            no_result_found.setVisibility(View.GONE);
        }


        @Override
        protected ArrayList doInBackground(String... params) {
            if (Utilities.NetworkCheck(SearchViews.this)) {
                try {
                    // The query is form-encoded as the last path segment after the token, so "new
                    // york" is sent as "new+york".
                    String url = Config.SEARCHVIEW + flag + "/" + URLEncoder.encode(params[0], "UTF-8");
                    URL url1 = new URL(url);
                    Log.i("serachResult1", "result_____" + params[0]);
                    connection = (HttpsURLConnection) url1.openConnection();
                    connection.connect();
                    InputStream in = connection.getInputStream();

                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));

                    StringBuilder sb = new StringBuilder();

                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line).append("\n");
                    }
                    String jsonString = sb.toString();
                    JSONObject json = new JSONObject(jsonString);
                    String s = json.getString("status");
                    Log.i("serachResult", "result_____" + s);

                    // Data is read only when the status is valid Request, compared ignoring case;
                    // any other status returns an empty list and leaves results at 0.
                    if (s.equalsIgnoreCase("valid Request")) {
                        JSONObject json1 = json.getJSONObject("data");
                        productlist = json1.getJSONArray("locations");
                        // Each entry must carry all six string keys; a missing one throws
                        // JSONException, which ends the loop and keeps only the entries added
                        // before it.
                        for (int i = 0; i < productlist.length(); i++) {

                            temp = new States();
                            JSONObject obj = productlist.getJSONObject(i);
                            String location = obj.getString("location");
                            String area_id = obj.getString("area_id");
                            String area_name = obj.getString("area_name");
                            String city_name = obj.getString("city_name");
                            String state_name = obj.getString("state_name");
                            String city_id = obj.getString("city_id");
                            Log.i("serachResultlocation", "result_____" + location);
                            States states = new States();
                            states.setLocation(location);
                            states.setArea_id(area_id);
                            states.setArea_name(area_name);
                            states.setCity_name(city_name);
                            states.setState_name(state_name);
                            states.setCity_id(city_id);
                            States.add(states);
                            matchFound = "N";
                            results = 1;
                        }
                    }
                    return States;
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    FirebaseCrash.report(e);
                } catch (NullPointerException e) {
                    FirebaseCrash.report(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

            } else {
                // This runs on the task's thread, so the toast is shown from the main thread.
                runOnUiThread(() -> MDToast.makeText(getApplicationContext(), "Please Check Your Internet Connection...!", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show());
            }
            return null;
        }

        protected void onPostExecute(ArrayList result) {
            super.onPostExecute(result);
            mGoogleNow.setVisibility(View.GONE);
            // The returned value is not read; the adapter is built from the task's own States
            // list, so after a failure it shows any entries parsed before the error.
            if (results == 1) {
                no_result_found.setVisibility(View.GONE);
            } else {
                no_result_found.setVisibility(View.VISIBLE);
            }
            SearchViews.SearchResultAdapter adap = new SearchViews.SearchResultAdapter(getApplicationContext(), States);
            listView.setAdapter(adap);
            adap.notifyDataSetChanged();
        }
    }
}
