/*
 * Shows the list of package texts passed in by the caller and, when one is tapped, sends it on to
 * one of three filter screens. The caller's intent carries five bundles ("price", "data", "area",
 * "area_id" and "text") plus a mode extra, and the "text" list fills the ListView. A tap stores
 * the chosen text under "spaCategory" in SharedPreferences. It then forwards all five bundles
 * unchanged, plus the chosen text, to Filter_multi, Filter_single or Filter according to the mode,
 * and finishes this screen.
 */
package com.dortatra.user.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dortatra.user.R;

import java.util.ArrayList;

public class spaCategory extends AppCompatActivity {
    ListView list;
    CoordinatorLayout coordinatorLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spa_category);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.root_coordinator);
            list = (ListView) findViewById(R.id.list);
        // The intent must carry extras with a nested Bundle under each of the five keys. Each
        // bundle is kept so it can be handed on unchanged to the next screen.
        Bundle packageBundle = getIntent().getExtras().getBundle("price");
        assert packageBundle != null;
        packageBundle.getString("price");

        Bundle dataBundle = getIntent().getExtras().getBundle("data");
        assert dataBundle != null;
        // data is only logged here; it travels on inside finalDataBundle.
        final ArrayList<String> data= dataBundle.getStringArrayList("data");
        Log.i("spa_package_type", "spa_package_type_4 " + data);

        Bundle AreaBundle = getIntent().getExtras().getBundle("area");
            assert AreaBundle != null;
            AreaBundle.getStringArrayList("area");

        Bundle Areaid = getIntent().getExtras().getBundle("area_id");
            assert Areaid != null;
            Areaid.getStringArrayList("area_id");

        Bundle packageDatailsBundle = getIntent().getExtras().getBundle("text");
        assert packageDatailsBundle != null;
        // Item positions in the ListView match indexes in textList, which the click handler relies
        // on to get the tapped text.
        final ArrayList<String> textList= packageDatailsBundle.getStringArrayList("text");



        // show the package texts in the list.
        final ArrayAdapter<String> arrayAdapter=new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, textList);
        list.setAdapter(arrayAdapter);
        // These final copies let the anonymous listener below capture the bundles.
        final Bundle finalDataBundle = dataBundle;
        final Bundle finalAreaBundle = AreaBundle;
        final Bundle finalAreaid = Areaid;
        final Bundle finalPackageDatailsBundle = packageDatailsBundle;
        final Bundle finalPackageBundle = packageBundle;
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                Intent intent = getIntent();

                if (intent != null) {

                    // Modes are checked in the order multi_view, single_view, then filter. The
                    // first key present decides, and if its value is not the expected one, the tap
                    // does nothing.
                    if (getIntent().hasExtra("multi_view")) {
                        if (getIntent().getExtras().getString("multi_view").equalsIgnoreCase("filter_multi")) {
                            Log.i("Right_activity", "Right_activity " );
                            // Takes the tapped text: for example, position 2 selects
                            // textList.get(2), which is sent as "spa_package_type".
                            String Massage = textList.get(position);
                            Intent preferenceActivity = new Intent(spaCategory.this, Filter_multi.class);
                            preferenceActivity.putExtra("spa_package_type", Massage);
                            preferenceActivity.putExtra("data", finalDataBundle);
                            preferenceActivity.putExtra("area", finalAreaBundle);

                            preferenceActivity.putExtra("area_id", finalAreaid);
                            preferenceActivity.putExtra("text", finalPackageDatailsBundle);
                            preferenceActivity.putExtra("price", finalPackageBundle);

                            //Store value into preference.
                            SharedPreferences pref = getApplicationContext().getSharedPreferences("spaCategory", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("spaCategory", Massage);
                            editor.apply();

                            startActivity(preferenceActivity);
                            // finish removes this picker, so going back from the filter screen
                            // does not return here.
                            finish();
                        }
                    } else if (getIntent().hasExtra("single_view")) {
                        if (getIntent().hasExtra("single_view") && getIntent().getExtras().getString("single_view").equalsIgnoreCase("filter_single")) {
                            String Massage = textList.get(position);
                            // Single-view mode goes to Filter_single with the same extras as the
                            // multi-view branch.
                            Intent preferenceActivity = new Intent(spaCategory.this, Filter_single.class);
                            preferenceActivity.putExtra("spa_package_type", Massage);
                            preferenceActivity.putExtra("data", finalDataBundle);
                            preferenceActivity.putExtra("area", finalAreaBundle);
                            preferenceActivity.putExtra("area_id", finalAreaid);
                            preferenceActivity.putExtra("text", finalPackageDatailsBundle);
                            preferenceActivity.putExtra("price", finalPackageBundle);

                            //Store value into preference.
                            SharedPreferences pref = getApplicationContext().getSharedPreferences("spaCategory", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("spaCategory", Massage);
                            editor.apply();
                            startActivity(preferenceActivity);
                            finish();
                        }
                    }
                    else if(getIntent().hasExtra("filter")){
                        // Filter receives the tapped text under "spaCategory", not under
                        // "spa_package_type" as the other two screens do.
                        if(getIntent().hasExtra("filter") && getIntent().getExtras().getString("filter").equalsIgnoreCase("normal")){
                            Log.i("Click_hoja", "Click_hoja " );
                            String Massage = textList.get(position);
                            Intent preferenceActivity = new Intent(spaCategory.this, Filter.class);
                            preferenceActivity.putExtra("spaCategory", Massage);
                            preferenceActivity.putExtra("data", finalDataBundle);
                            preferenceActivity.putExtra("area", finalAreaBundle);
                            preferenceActivity.putExtra("area_id", finalAreaid);
                            preferenceActivity.putExtra("text", finalPackageDatailsBundle);
                            preferenceActivity.putExtra("price", finalPackageBundle);

                            //Store value into preference.
                            SharedPreferences pref = getApplicationContext().getSharedPreferences("spaCategory", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("spaCategory", Massage);
                            editor.apply();

                            startActivity(preferenceActivity);
                            finish();

                        }
                    }
                }
            }
        });
    }


}
