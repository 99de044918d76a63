/*
 * Shows a tappable list of labels handed in by the launching screen and, on a tap, forwards the
 * chosen label to one of three filter screens. onCreate unpacks the nested bundles "data",
 * "price", "area", "area_id" and "text" from the intent extras and binds the "data" string list to
 * the ListView. The click listener picks the next screen from which mode extra ("multi_view",
 * "single_view" or "filter") the same intent carries. The chosen label travels both as an intent
 * extra and in shared preferences, the five bundles are passed on unchanged, and this screen then
 * finishes.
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
import android.widget.ProgressBar;

import com.dortatra.user.R;

import java.util.ArrayList;

public class Category extends AppCompatActivity {

    CoordinatorLayout coordinatorLayout;

    ProgressBar prog;
    String package_category;
    ListView list;
    String area_id, city_id;

    private String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.root_coordinator);
        list = (ListView) findViewById(R.id.list);

        // getExtras() is null when the launching intent has no extras, and getBundle returns null
        // for a missing key, so the caller must supply all five bundles or onCreate throws a
        // NullPointerException before the list appears.
        Bundle price_bundle = getIntent().getExtras().getBundle("price");
        assert price_bundle != null;
        price_bundle.getString("price");


        Bundle bundle = getIntent().getExtras().getBundle("data");
        assert bundle != null;
        // The rows shown and the label picked on tap come from this one list, so the click
        // position indexes it directly.
        final ArrayList<String> arraylist = bundle.getStringArrayList("data");
        Log.i("spa_package_type", "spa_package_type_4 " + arraylist);

        Bundle area_bundle = getIntent().getExtras().getBundle("area");
        assert area_bundle != null;
        area_bundle.getStringArrayList("area");

        Bundle area_id_bundle = getIntent().getExtras().getBundle("area_id");
        assert area_id_bundle != null;
        area_id_bundle.getStringArrayList("area_id");

        Bundle text_bundle = getIntent().getExtras().getBundle("text");
        assert text_bundle != null;
        text_bundle.getStringArrayList("text");


        // simple_list_item_1 shows each string, via toString, in a single TextView row.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, arraylist);
        list.setAdapter(arrayAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent=getIntent();
                getIntent();


                if (intent != null)
                {
                    // The mode extras are tested in a fixed order: "multi_view", then
                    // "single_view", then "filter", and only the first one present is examined. An
                    // intent with "multi_view"="x" and "single_view"="filter_single" does nothing
                    // on tap, because the multi branch's value check fails and the later branches
                    // are never reached.
                    if (getIntent().hasExtra("multi_view"))
                    {
                        // The match ignores case, so "FILTER_MULTI" also qualifies; any other
                        // value makes the tap do nothing.
                        if (getIntent().getExtras().getString("multi_view").equalsIgnoreCase("filter_multi"))
                        {
                            Log.i("Right_activity", "Right_activity ");
                            // The label at the tapped row is sent on; with a list ["A", "B"],
                            // tapping position 1 sends "B".
                            String Massage = arraylist.get(position);
                            Intent intent2 = new Intent(Category.this, Filter_multi.class);
                            intent2.putExtra("spa_package_type", Massage);
                            intent2.putExtra("data", bundle);
                            intent2.putExtra("area", area_bundle);
                            intent2.putExtra("area_id", area_id_bundle);
                            intent2.putExtra("text", text_bundle);
                            intent2.putExtra("price", price_bundle);

                            // The label is also stored under "spa_package_type" in the private
                            // preferences file of the same name, replacing any earlier choice.
                            // apply() writes to disk in the background but updates the in-memory
                            // copy at once, so the next screen can read it immediately.
                            SharedPreferences shared_spa_pakage_type = getApplicationContext().getSharedPreferences("spa_package_type", MODE_PRIVATE);
                            SharedPreferences.Editor editor = shared_spa_pakage_type.edit();
                            editor.putString("spa_package_type", Massage);
                            editor.apply();
                            startActivity(intent2);
                            // Finishing after the start removes this list from the back stack, so
                            // Back from the filter screen skips it.
                            finish();
                        }

                    } else if (getIntent().hasExtra("single_view"))
                    {
                        if
                                (getIntent().hasExtra("single_view") && getIntent().getExtras().getString("single_view").equalsIgnoreCase("filter_single"))
                        {
                            String Massage = arraylist.get(position);
                            Intent intent2 = new Intent(Category.this, Filter_single.class);
                            intent2.putExtra("spa_package_type", Massage);
                            intent2.putExtra("data", bundle);
                            intent2.putExtra("area", area_bundle);
                            intent2.putExtra("area_id", area_id_bundle);
                            intent2.putExtra("text", text_bundle);
                            intent2.putExtra("price", price_bundle);

                            SharedPreferences shared_spa_pakage_type = getApplicationContext().getSharedPreferences("spa_package_type", MODE_PRIVATE);
                            SharedPreferences.Editor editor = shared_spa_pakage_type.edit();
                            editor.putString("spa_package_type", Massage);
                            editor.apply();
                            startActivity(intent2);
                            finish();
                        }
                    }
                    else if (getIntent().hasExtra("filter"))
                    {
                        // Same steps again, for "filter" equal to "normal" ignoring case, opening
                        // Filter.
                        if (getIntent().hasExtra("filter")&&(getIntent().getExtras().getString("filter").equalsIgnoreCase("normal")))
                        {
                            Log.i("Click_hoja", "Click_hoja ");

                            String Massage = arraylist.get(position);
                            Intent intent2 = new Intent(Category.this, Filter.class);
                            intent2.putExtra("spa_package_type", Massage);
                            intent2.putExtra("data", bundle);
                            intent2.putExtra("area", area_bundle);
                            intent2.putExtra("area_id", area_id_bundle);
                            intent2.putExtra("text", text_bundle);
                            intent2.putExtra("price", price_bundle);
                            SharedPreferences shared_spa_pakage_type = getApplicationContext().getSharedPreferences("spa_package_type", MODE_PRIVATE);
                            SharedPreferences.Editor editor = shared_spa_pakage_type.edit();
                            editor.putString("spa_package_type", Massage);
                            editor.apply();
                            startActivity(intent2);
                            finish();

                        }
                    }
                }
            }
        });
    }


}
