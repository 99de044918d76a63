/*
 * Lets the user review the spa filter choices and pick a price range, then opens Special_offer
 * with the filter. onCreate takes the price range from the intent's "price" bundle and reads the
 * current category, location, area id and spa type text from three preference files into the
 * labels. The three selection cards open other screens, passing the intent's bundles on and
 * finishing this one. Clear empties those preference files and sets update_status, so Apply then
 * sends only the price range. Otherwise Apply sends every stored choice along with the range.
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

import com.dortatra.user.Beanclass2;
import com.dortatra.user.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class Filter extends AppCompatActivity{


    private TextView calInd, locInd, calInd_1, miniamount, maxamount;
    /**
     * category, area_id and text are read from preferences in onCreate and read again by the Apply
     * listener. Each is null when its preference was never written or was cleared.
     */
    private String spa_package_type = "", category = "", area_id = "", text = "";
    private CardView cat, loc, spa_type;
    private Button apply, clear;
    /**
     * Starts at 0 as an int field and is set to 1 only by the Clear button. Apply checks it to
     * decide whether the stored choices are sent.
     */
    private int update_status;
    private ArrayList<Beanclass2> beanlist2 = new ArrayList<>();
    private ArrayList<String> data = new ArrayList<>();
    private RangeSeekBar rangebar;
    private TextView rupees, rupees_1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        calInd=findViewById(R.id.calInd);
        locInd=findViewById(R.id.locInd);
        calInd_1=findViewById(R.id.calInd_1);

        miniamount = (TextView)findViewById(R.id.miniamount);
        maxamount = (TextView)findViewById(R.id.maxamount);

        cat =  findViewById(R.id.cat);
        loc = findViewById(R.id.loc);
        spa_type =  findViewById(R.id.spa_type);

        apply = findViewById(R.id.apply);

        clear = findViewById(R.id.clear);


        // The "price" extra is a bundle whose "price" string has the form min_underscore_max. For
        // "500_3000" the split gives ["500", "3000"], which become the two labels and the slider
        // bounds. A string with no underscore has no parts[1] and throws, and a part that is not
        // an integer makes parseInt throw.
        Bundle price_bundle = getIntent().getExtras().getBundle("price");
        String price = price_bundle.getString("price");
        assert price != null;
        String[] parts = price.split("_");
        Log.i("price_bundle","price_bundle  "+Arrays.toString(parts));
        miniamount.setText(parts[0]);
        maxamount.setText(parts[1]);

        rangebar = (RangeSeekBar) findViewById(R.id.rangebar1);

        rangebar.setRangeValues(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));


        rangebar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                // Each drag stores both ends in the Range_bar file, and apply() writes that file
                // in the background. Apply sends the label texts set just below, not these stored
                // values.
                SharedPreferences range = getApplicationContext().getSharedPreferences("Range_bar",MODE_PRIVATE);
                SharedPreferences.Editor data = range.edit();
                data.putString("miniamount",String.valueOf(minValue));
                data.putString("maxamount",String.valueOf(maxValue));
                data.apply();

                miniamount.setText(""+minValue);
                maxamount.setText(""+maxValue);

            }
        });


        // Each choice is read with a null default, so a cleared or missing preference leaves its
        // label without a value.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("spa_package_type",MODE_PRIVATE);
        category = pref.getString("spa_package_type",null);
        calInd.setText(category);

        // The location file holds two keys: the name shown in locInd and the area id that Apply
        // sends on.
        SharedPreferences pref_1 = getApplicationContext().getSharedPreferences("spa_package_type_loc",MODE_PRIVATE);
        String location = pref_1.getString("spa_package_type_loc",null);
        area_id = pref_1.getString("area_id",null);
        locInd.setText(location);

        SharedPreferences spaCategory = getApplicationContext().getSharedPreferences("spaCategory",MODE_PRIVATE);
        text = spaCategory.getString("spaCategory",null);
        calInd_1.setText(text);

        // These four bundles came with the intent and are stored in locals so the card listeners
        // below can pass the same objects on.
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

        // Each card opens its selection screen with the same five bundles this screen received,
        // plus the "filter" marker set to "normal". The card then finishes this screen, so a later
        // visit creates a new instance whose onCreate rereads the preferences.
        cat.setOnClickListener(view -> {
            Intent intent = new Intent(Filter.this, Category.class);
            intent.putExtra("data",bundle);
            intent.putExtra("area", bundle_1);
            intent.putExtra("area_id", bundle_2);
            intent.putExtra("price", price_bundle);
            intent.putExtra("text", bundle_3);
            intent.putExtra("filter", "normal");
            startActivity(intent);
            finish();

        });

        loc.setOnClickListener(view -> {
                Intent intent = new Intent(Filter.this, LocationSearch.class);
                intent.putExtra("area", bundle_1);
                intent.putExtra("data", bundle);
                intent.putExtra("price", price_bundle);
                intent.putExtra("area_id", bundle_2);
                intent.putExtra("text", bundle_3);
                intent.putExtra("filter", "normal");
                startActivity(intent);
                finish();
        });

        spa_type.setOnClickListener(view -> {
                Intent intent = new Intent(Filter.this, spaCategory.class);
                intent.putExtra("area", bundle_1);
                intent.putExtra("data", bundle);
                intent.putExtra("price", price_bundle);
                intent.putExtra("area_id", bundle_2);
                intent.putExtra("text", bundle_3);
                intent.putExtra("filter", "normal");
                startActivity(intent);
                finish();
        });

        apply.setOnClickListener(view -> {



                // After Clear, the choices are wiped again and left out of the intent. Only the
                // current label texts of the range and the "apply" marker go to Special_offer.
                if(update_status==1){
                    // Each file ends empty. commit() writes synchronously before the next screen
                    // starts.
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


                    Intent intent = new Intent(Filter.this, Special_offer.class);
                    intent.putExtra("min", miniamount.getText());
                    intent.putExtra("max", maxamount.getText());
                    intent.putExtra("apply", "filter");
                    startActivity(intent);
                    finish();
                }
                else{
                // Without Clear, the choices read in onCreate are sent as they were then, along
                // with the current labels. For example, after a drag these could be min "800" and
                // max "2500". getText() returns a CharSequence, so the extras are CharSequence
                // rather than parsed numbers.
                Intent intent = new Intent(Filter.this, Special_offer.class);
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

        clear.setOnClickListener(view -> {
            // Editor.clear() drops every key in the file when it is committed, whatever key was
            // put just before. So all three choice files end empty here, as they do in the Apply
            // branch.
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

            // The flag and the blank labels live only in this instance. The slider and the two
            // price labels keep their values, so Apply still sends the chosen range.
            update_status=1;
            calInd.setText("");
            locInd.setText("");
            calInd_1.setText("");


        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Filter.this.finish();
    }
}
