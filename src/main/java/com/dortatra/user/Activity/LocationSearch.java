/*
 * Lists the area names passed in the "area" bundle and, when one is tapped, opens one of three
 * filter screens. The target depends on which mode extra the intent carries: "multi_view",
 * "single_view" or "filter". The name and id lists are parallel, so a row's position selects both
 * values. The chosen name goes to the target screen as an extra, and the name and id are both
 * saved to preferences. All five incoming bundles are passed on unchanged.
 */
package com.dortatra.user.Activity;

import android.content.Context;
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

import com.dortatra.user.Beanclass2;
import com.dortatra.user.R;

import java.util.ArrayList;

public class LocationSearch extends AppCompatActivity {
    CoordinatorLayout coordinatorLayout;
    ProgressBar prog;
    ArrayList<Beanclass2> beanlist2=new ArrayList<Beanclass2>();
    ListView list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_search);
        coordinatorLayout = (CoordinatorLayout)findViewById(R.id.root_coordinator);
        list=(ListView)findViewById(R.id.list);

        // Java assert statements run only when assertions are enabled, so these asserts do not
        // stop a missing bundle. Likewise a null from getExtras() throws before any assert is
        // reached.
        final Bundle price_bundle=this.getIntent().getExtras().getBundle("price");
        assert price_bundle != null;
        price_bundle.getString("price");

        final Bundle area_bundle=this.getIntent().getExtras().getBundle("area");
        assert area_bundle != null;
        // These names are the rows of the list. Entry i must match entry i of the area_id list,
        // because onItemClick reads both at the same position.
        final ArrayList<String> area_arraylist = area_bundle.getStringArrayList("area");

        Log.i("spa_package_type","spa_package_type_4 "+area_arraylist);


        final Bundle area_id_bundle=this.getIntent().getExtras().getBundle("area_id");

        assert area_id_bundle != null;
        final ArrayList<String> area_id_arraylist = area_id_bundle.getStringArrayList("area_id");

        Log.i("area_id","area_id_loc "+area_id_arraylist);

        final Bundle text_bundle=this.getIntent().getExtras().getBundle("text");
        assert text_bundle != null;
        text_bundle.getStringArrayList("text");


        final Bundle data_bundle=this.getIntent().getExtras().getBundle("data");
        assert data_bundle != null;
        data_bundle.getStringArrayList("data");


        assert area_arraylist != null;
        // simple_list_item_1 shows each name as a single line of text.
        ArrayAdapter<String> adapter =new ArrayAdapter<String>(LocationSearch.this,android.R.layout.simple_list_item_1, area_arraylist);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();




        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                Intent intent=LocationSearch.this.getIntent();
                intent=LocationSearch.this.getIntent();
                if(intent!=null){
                    if(getIntent().hasExtra("multi_view")) {
                        // The extra's value is compared ignoring case. A key that is present with
                        // a null value throws a NullPointerException here.
                        if (LocationSearch.this.getIntent().getExtras().getString("multi_view").equalsIgnoreCase("filter_multi")) {
                            Log.i("Right_activity","Right_activity ");
                            String text=area_arraylist.get(position);
                            assert area_id_arraylist != null;
                            // The id comes from the same position as the name. An id list shorter
                            // than the name list throws IndexOutOfBoundsException for the extra
                            // rows.
                            String area_id=area_id_arraylist.get(position);
                            Intent i=new Intent(LocationSearch.this,Filter_multi.class);
                            i.putExtra("spa_package_type_loc",text);
                            // The whole bundles are forwarded rather than only the selected entry,
                            // so the target receives the full lists as well as the chosen name.
                            i.putExtra("area_id", area_id_bundle);
                            i.putExtra("area",area_bundle);
                            i.putExtra("data",data_bundle);
                            i.putExtra("text",text_bundle);
                            i.putExtra("price",price_bundle);
                            // The preferences file and the name key are both called
                            // "spa_package_type_loc". apply() writes in the background, but later
                            // reads in this process already see the new values.
                            SharedPreferences pref =getApplicationContext().getSharedPreferences("spa_package_type_loc",Context.MODE_PRIVATE); // 0 - for private mode
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("spa_package_type_loc", text); // Storing string
                            editor.putString("area_id", area_id);
                            editor.apply();
                            // The target is started before this screen finishes, so Back from the
                            // filter screen skips the search list.
                            startActivity(i);
                            finish();
                        }
                    }else if(getIntent().hasExtra("single_view")) {
                        if(getIntent().hasExtra("single_view")) {
                            if (LocationSearch.this.getIntent().getExtras().getString("single_view").equalsIgnoreCase("filter_single")) {
                                String text=area_arraylist.get(position);
                                assert area_id_arraylist != null;
                                String area_id=area_id_arraylist.get(position);
                                // Same steps as the multi_view branch, but the target is
                                // Filter_single and it requires single_view to equal
                                // "filter_single".
                                Intent i=new Intent(LocationSearch.this,Filter_single.class);
                                i.putExtra("spa_package_type_loc",text);
                                i.putExtra("area_id", area_id_bundle);
                                i.putExtra("area",area_bundle);
                                i.putExtra("data",data_bundle);
                                i.putExtra("text",text_bundle);
                                i.putExtra("price",price_bundle);
                                SharedPreferences pref =getApplicationContext().getSharedPreferences("spa_package_type_loc",Context.MODE_PRIVATE); // 0 - for private mode
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putString("spa_package_type_loc", text); // Storing string
                                editor.putString("area_id", area_id);
                                editor.apply();
                                startActivity(i);
                                finish();
                            }
                        }
                    } else if (getIntent().hasExtra("filter")) {
                        if (getIntent().hasExtra("filter")) {
                            if (LocationSearch.this.getIntent().getExtras().getString("filter").equalsIgnoreCase("normal")) {
                                String text=area_arraylist.get(position);
                                assert area_id_arraylist != null;
                                String area_id=area_id_arraylist.get(position);
                                // Same steps again, but the target is Filter and it requires the
                                // "filter" extra to equal "normal".
                                Intent i=new Intent(LocationSearch.this,Filter.class);
                                i.putExtra("spa_package_type_loc",text);
                                i.putExtra("area_id", area_id_bundle);
                                i.putExtra("area",area_bundle);
                                i.putExtra("data",data_bundle);
                                i.putExtra("text",text_bundle);
                                i.putExtra("price",price_bundle);

                                SharedPreferences pref =getApplicationContext().getSharedPreferences("spa_package_type_loc",Context.MODE_PRIVATE); // 0 - for private mode
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putString("spa_package_type_loc", text); // Storing string
                                editor.putString("area_id", area_id);
                                editor.apply();
                                startActivity(i);
                                finish();
                            }
                        }
                    }
                }
            }
        });
    }
}
