/*
 * Lets the user review the spa filter choices and pick a price range, then opens Multi_spa_viewall
 * with the filter. onCreate takes the price range from the intent's "price" bundle and reads the
 * category, location, area id and spa type text from three preference files. Those values are kept
 * in locals that the Apply listener captures. The selection cards pass the intent's bundles on
 * with a "multi_view" marker and finish this screen. Clear empties the preference files and sets
 * update_status, which makes Apply send only the price range.
 */
package com.dortatra.user.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.dortatra.user.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class Filter_multi extends AppCompatActivity {

    TextView calInd,locInd,calInd_1,miniamount,maxamount;
    String  spa_package_type;
    CardView cat,loc,spa_type;
    Button apply,clear;
    /**
     * Starts at 0 and is set to 1 only by the Clear button. The Apply listener reads it to choose
     * between its two branches.
     */
    int update_status;
    ArrayList<String> data = new ArrayList<>();
    private RangeSeekBar rangebar;
    TextView rupees,rupees_1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_multi);
        calInd=findViewById(R.id.calInd);
        locInd=findViewById(R.id.locInd);
        calInd_1=findViewById(R.id.calInd_1);

        miniamount = findViewById(R.id.miniamount);
        maxamount = findViewById(R.id.maxamount);

        cat =  findViewById(R.id.cat);
        loc = findViewById(R.id.loc);
        spa_type =  findViewById(R.id.spa_type);

        apply = findViewById(R.id.apply);

        clear = findViewById(R.id.clear);

        Log.i("Banchod","Banchod  Filter_multi");

        // The "price" bundle's "price" string has the form min_underscore_max. For "200_1500" the
        // labels show 200 and 1500, and the slider spans 200 to 1500. A missing underscore or a
        // non-integer part throws before the screen finishes building.
        Bundle price_bundle = getIntent().getExtras().getBundle("price");
        String price = price_bundle.getString("price");
        assert price != null;
        String[] parts = price.split("_");
        Log.i("price_bundle","price_bundle  "+Arrays.toString(parts));
        miniamount.setText(parts[0]);
        maxamount.setText(parts[1]);

        rangebar = findViewById(R.id.rangebar1);

        rangebar.setRangeValues(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));


        // Dragging only rewrites the two labels and stores nothing. Apply reads the range back
        // from these label texts.
        rangebar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                miniamount.setText(""+minValue);
                maxamount.setText(""+maxValue);

            }
        });


        // category, area_id and text are effectively final locals captured by the Apply listener.
        // Apply therefore always sees the values read here, even after Clear blanks the labels.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("spa_package_type",MODE_PRIVATE);
        String category = pref.getString("spa_package_type",null);
        calInd.setText(category);

        // The location file holds both the shown name and the area id that Apply sends on.
        SharedPreferences pref_1 = getApplicationContext().getSharedPreferences("spa_package_type_loc",MODE_PRIVATE);
        String location = pref_1.getString("spa_package_type_loc",null);
        String area_id = pref_1.getString("area_id",null);
        locInd.setText(location);

        SharedPreferences spaCategory = getApplicationContext().getSharedPreferences("spaCategory",MODE_PRIVATE);
        String text = spaCategory.getString("spaCategory",null);
        calInd_1.setText(text);

        // The four incoming bundles are kept so each card listener can pass the same objects to
        // the next screen.
        Bundle bundle = getIntent().getExtras().getBundle("data");
        assert bundle != null;
        bundle.getStringArrayList("data");
        Bundle bundle_1 = getIntent().getExtras().getBundle("area");
        assert bundle_1 != null;
        bundle_1.getStringArrayList("area");
        Bundle bundle_2 = getIntent().getExtras().getBundle("area_id");
        assert bundle_2 != null;
        bundle_2.getStringArrayList("area_id");
        Bundle bundle_3 = getIntent().getExtras().getBundle("text");
        assert bundle_3 != null;
        bundle_3.getStringArrayList("text");
        Log.i("area_id_3" ,"area_id_3 "+area_id);
        Log.i("area_id_4" ,"area_id_4 "+category);

        // Each card opens its selection screen with the five bundles plus "multi_view" set to
        // "filter_multi", then finishes this screen. A later visit creates a new instance that
        // reads the preferences again.
        cat.setOnClickListener(view -> {
            Intent intent = new Intent(Filter_multi.this, Category.class);
            intent.putExtra("data",bundle);
            intent.putExtra("area", bundle_1);
            intent.putExtra("area_id", bundle_2);
            intent.putExtra("price", price_bundle);
            intent.putExtra("text", bundle_3);
            intent.putExtra("multi_view", "filter_multi");
            startActivity(intent);
            finish();

        });

        loc.setOnClickListener(view -> {
            Intent intent = new Intent(Filter_multi.this, LocationSearch.class);
            intent.putExtra("area", bundle_1);
            intent.putExtra("data", bundle);
            intent.putExtra("price", price_bundle);
            intent.putExtra("area_id", bundle_2);
            intent.putExtra("text", bundle_3);
            intent.putExtra("multi_view", "filter_multi");
            startActivity(intent);
            finish();
        });

        spa_type.setOnClickListener(view -> {
            Intent intent = new Intent(Filter_multi.this, spaCategory.class);
            intent.putExtra("area", bundle_1);
            intent.putExtra("data", bundle);
            intent.putExtra("price", price_bundle);
            intent.putExtra("area_id", bundle_2);
            intent.putExtra("text", bundle_3);
            intent.putExtra("multi_view", "filter_multi");
            startActivity(intent);
            finish();
        });

        apply.setOnClickListener(view -> {


            // After Clear, the three files are emptied again. The intent carries only the range
            // labels and the "apply" marker, leaving out the captured choices.
            if(update_status==1){
                // Each file ends empty. commit() is synchronous, so the files are written
                // before the next screen starts.
                SharedPreferences remove = getApplicationContext().getSharedPreferences("spa_package_type",MODE_PRIVATE);
                SharedPreferences.Editor data_1 = remove.edit();
                data_1.putString("spa_package_type",null);
                data_1.clear();
                data_1.commit();

                SharedPreferences rem_loc = getApplicationContext().getSharedPreferences("spa_package_type_loc",MODE_PRIVATE);
                SharedPreferences.Editor loc = rem_loc.edit();
                loc.putString("spa_package_type_loc",null);
                loc.clear();
                loc.commit();

                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("spaCategory",MODE_PRIVATE);
                SharedPreferences.Editor editor5 = pref1.edit();
                editor5.putString("spa_package_type",null);
                editor5.clear();
                editor5.commit();


                Intent intent = new Intent(Filter_multi.this, Multi_spa_viewall.class);
                intent.putExtra("min", miniamount.getText());
                intent.putExtra("max", maxamount.getText());
                intent.putExtra("apply", "filter");
                startActivity(intent);
                finish();
            }
            else{
                // Without Clear, the choices captured in onCreate are sent with the current label
                // texts. Any choice missing from preferences goes as a null extra.
                Intent intent = new Intent(Filter_multi.this, Multi_spa_viewall.class);
                intent.putExtra("spa_package_type",category);
                intent.putExtra("area_id",area_id);
                intent.putExtra("min", miniamount.getText());
                intent.putExtra("max", maxamount.getText());
                intent.putExtra("text",text);
                intent.putExtra("apply", "filter");
                startActivity(intent);
                finish();
            }
        });

        // Editor.clear() removes every key in each file at commit, so the three choice files end
        // empty. commit() finishes writing before the listener goes on.
        clear.setOnClickListener(view -> {
            SharedPreferences remove = getApplicationContext().getSharedPreferences("spa_package_type",MODE_PRIVATE);
            SharedPreferences.Editor data12 = remove.edit();
            data12.putString("spa_package_type",null);
            data12.clear();
            data12.commit();

            SharedPreferences rem_loc = getApplicationContext().getSharedPreferences("spa_package_type_loc",MODE_PRIVATE);
            SharedPreferences.Editor loc = rem_loc.edit();
            loc.putString("spa_package_type_loc",null);
            loc.clear();
            loc.commit();

            SharedPreferences pref12 = getApplicationContext().getSharedPreferences("spaCategory",MODE_PRIVATE);
            SharedPreferences.Editor editor12 = pref12.edit();
            editor12.putString("spa_package_type",null);
            editor12.clear();
            editor12.commit();

            // Only the choice labels are blanked. The slider and the price labels keep their
            // values for Apply.
            update_status=1;
            calInd.setText("");
            calInd_1.setText("");
            locInd.setText("");


        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Filter_multi.this.finish();
    }
}
