/*
 * Lets the user narrow an offer list by price, category and location, then reopens Special_offer.
 * The price range arrives in the "price" extra as min_max text. Category and location come from
 * two shared preference files. The other incoming bundles are kept only to forward to Category or
 * LocationSearch, which replace this screen. Clear empties both preference files and sets
 * update_status, after which Apply sends only the price; otherwise Apply also sends the category
 * and area id read at creation.
 */
package com.dortatra.user.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dortatra.user.Beanclass2;
import com.dortatra.user.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.florescu.android.rangeseekbar.RangeSeekBar;

/**
 * Filter screen for the offer list. It shows a price range seek bar, plus the category and
 * location saved in shared preferences. Apply starts Special_offer.
 */
public class Filter_search extends AppCompatActivity
{
    Button apply, clear;
    /**
     * miniamount and maxamount hold the filter's price state: Apply sends their current text, not
     * values read from the seek bar.
     */
    TextView calInd, locInd, miniamount, maxamount;
    private RangeSeekBar rangebar;
    CardView loc, cat;
    String spa_package_type;
    ArrayList<Beanclass2> beanlist2 = new ArrayList<Beanclass2>();
    ArrayList<String> data = new ArrayList<String>();
    /**
     * Starts at 0 and becomes 1 only when Clear is pressed. Apply checks it to decide whether the
     * category and area id go out with the price.
     */
    int update_status;
    TextView rupees, rupees_1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_search);
        calInd = (TextView) findViewById(R.id.calInd);
        locInd = (TextView) findViewById(R.id.locInd);
        miniamount = (TextView) findViewById(R.id.miniamount);
        maxamount = (TextView) findViewById(R.id.maxamount);
        cat = (CardView) findViewById(R.id.cat);
        loc = (CardView) findViewById(R.id.loc);
        apply = (Button) findViewById(R.id.apply);
        clear = (Button) findViewById(R.id.clear);

        // The caller must supply a "price" bundle with a "price" string; if the extras or that
        // bundle are absent, this line throws a NullPointerException.
        final Bundle price_bundle = getIntent().getExtras().getBundle("price");
        final String price = price_bundle.getString("price");

        assert price != null;
        // For "100_500" the split gives ["100","500"], which seed both labels and the seek bar
        // bounds. A value without '_' fails at index 1, and non-numeric parts make parseInt throw
        // NumberFormatException.
        final String price_split[] = price.split("_");
        Log.i("price_bundle", "price_bundle  " + Arrays.toString(price_split));
        miniamount.setText(price_split[0]);
        maxamount.setText(price_split[1]);
        rangebar =(RangeSeekBar) findViewById(R.id.rangebar1);
        rangebar.setRangeValues(Integer.parseInt(price_split[0]),Integer.parseInt(price_split[1]));
        // Each drag rewrites the labels with the thumbs' values, so a move to 250 and 400 leaves
        // "250" and "400" for Apply to send.
        rangebar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {

                miniamount.setText(minValue+"" );
                maxamount.setText(maxValue+"");
            }
        });

        /////retriving for textview spa_package_type
        SharedPreferences getpreferences = getApplicationContext().getSharedPreferences("spa_package_type", MODE_PRIVATE);
        // Read once here; when nothing was stored the result is null, the label stays empty and
        // Apply forwards null.
        final String spa_cat = getpreferences.getString("spa_package_type", null);
        calInd.setText(spa_cat);

        /////retriving for textview spa_package_type_loc
        SharedPreferences getpreferencesloc = getApplicationContext().getSharedPreferences("spa_package_type_loc", MODE_PRIVATE);
        String spa_package_type_loc = getpreferencesloc.getString("spa_package_type_loc", null);
        // area_id lives in the same file as the location label, so clearing that file drops both.
        final String area_id = getpreferencesloc.getString("area_id", null);
        locInd.setText(spa_package_type_loc);

        // These bundles are not used on this screen; they are final so the click listeners can
        // forward them unchanged.
        final Bundle bundle = getIntent().getExtras().getBundle("data");

        assert bundle != null;
        bundle.getStringArrayList("data");

        final Bundle areaBundle = getIntent().getExtras().getBundle("area");
        assert areaBundle != null;
        areaBundle.getStringArrayList("area");

        final Bundle area_idBundle = getIntent().getExtras().getBundle("area_id");
        assert area_idBundle != null;
        area_idBundle.getStringArrayList("area_id");

        final Bundle textBundle = getIntent().getExtras().getBundle("text");
        assert textBundle != null;
        textBundle.getStringArrayList("text");

        Log.i("area_id_3", "area_id_3 " +area_id);
        Log.i("area_id_4", "area_id_4 " +spa_cat);

        // Every bundle this onCreate requires (data, area, area_id, price, text) is forwarded. The
        // screen finishes, so only the extras carry the state on.
        cat.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Filter_search.this,Category.class);
                intent.putExtra("data", bundle);
                intent.putExtra("area", areaBundle);
                intent.putExtra("area_id", area_idBundle);
                intent.putExtra("price", price_bundle);
                intent.putExtra("text", textBundle);
                intent.putExtra("filter", "normal");
                startActivity(intent);
                finish();
            }
        });

        loc.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Filter_search.this,LocationSearch.class);
                intent.putExtra("area", areaBundle);
                intent.putExtra("data", bundle);
                intent.putExtra("price", price_bundle);
                intent.putExtra("area_id", area_idBundle);
                intent.putExtra("text", textBundle);
                intent.putExtra("filter", "normal");
                startActivity(intent);
                finish();
            }
        });

        apply.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // After Clear, the files are wiped once more and no category or area id is sent,
                // so Special_offer receives only the price range.
                if(update_status == 1)
                {
                    /////clearing saved spa_package_type
                    SharedPreferences getpreferences = getApplicationContext().getSharedPreferences("spa_package_type", MODE_PRIVATE);
                    SharedPreferences.Editor editor =getpreferences.edit();
                    editor.putString("spa_package_type", null);
                    // At commit, clear() is applied before the put, so the file ends with no keys.
                    // commit() writes synchronously before the next screen starts.
                    editor.clear();
                    editor.commit();

                    /////clearing saved spa_package_type_loc
                    SharedPreferences getpreferencesloc = getApplicationContext().getSharedPreferences("spa_package_type_loc", MODE_PRIVATE);
                    SharedPreferences.Editor editorloc =getpreferencesloc.edit();
                    editorloc.putString("spa_package_type_loc", null);
                    editorloc.clear();
                    editorloc.commit();

                    Intent intent = new Intent(Filter_search.this,Special_offer.class);
                    // getText() returns a CharSequence, so these extras are stored as CharSequence
                    // rather than String.
                    intent.putExtra("min",miniamount.getText());
                    intent.putExtra("max",maxamount.getText());
                    intent.putExtra("apply","filter");
                    startActivity(intent);
                    finish();
                }
                else
                {
                    // Without Clear, the category and area id captured in onCreate are sent. They
                    // are not re-read, so they match what the labels showed when the screen
                    // opened.
                    Intent intent = new Intent(Filter_search.this,Special_offer.class);
                    intent.putExtra("spa_package_type", spa_cat);
                    intent.putExtra("area_id", area_id);
                    intent.putExtra("min",miniamount.getText());
                    intent.putExtra("max",maxamount.getText());
                    intent.putExtra("apply","filter");
                    startActivity(intent);
                    finish();
                }

            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                /////clearing saved spa_package_type
                SharedPreferences getpreferences = getApplicationContext().getSharedPreferences("spa_package_type", MODE_PRIVATE);
                SharedPreferences.Editor editor =getpreferences.edit();
                editor.putString("spa_package_type", null);
                editor.clear();
                editor.commit();
                /////clearing saved spa_package_type_loc
                SharedPreferences getpreferencesloc = getApplicationContext().getSharedPreferences("spa_package_type_loc", MODE_PRIVATE);
                SharedPreferences.Editor editorloc =getpreferencesloc.edit();
                editorloc.putString("spa_package_type_loc", null);
                editorloc.clear();
                editorloc.commit();
                // Only the flag and the labels change; the screen stays open so the price can
                // still be adjusted before Apply.
                update_status = 1;
                calInd.setText("");
                locInd.setText("");
            }
        });

    }

    @Override
    public void onBackPressed()
    {
        // Back keeps the default handling, so nothing is saved and Special_offer is not opened.
        super.onBackPressed();
    }

}
