/*
 * Filter screen that feeds Single_spa_viewall. It takes a min_max price range from the intent and
 * shows location and two category choices read from three shared preference files; the user picks
 * price bounds on a seek bar. The cat, loc and spa_type cards pass the incoming bundles to
 * Category, LocationSearch or spaCategory with a "single_view" marker and close this screen, so
 * state carries over only through those extras and the files. Clear empties all three files and
 * sets update_status, after which Apply sends only the price. Otherwise Apply also sends the
 * stored category, area id and spa category text.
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

import com.dortatra.user.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.florescu.android.rangeseekbar.RangeSeekBar;

/**
 * Holds filter state only in its views and the update_status flag; everything else is read back
 * from extras or preferences each time onCreate runs.
 */
public class Filter_single extends AppCompatActivity
{
    Button apply,clear;
    TextView calInd,locInd,miniamount, maxamount,calInd_1;
    private RangeSeekBar rangebar;
    CardView loc, cat,spa_type;
    String spa_package_type;
    ArrayList<String> data = new ArrayList<String>();
    /**
     * Starts at 0 and becomes 1 once Clear runs. Apply branches on it, and the value is lost if
     * this screen is recreated.
     */
    int update_status;
    TextView rupees, rupees_1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_single);
        calInd = (TextView) findViewById(R.id.calInd);
        locInd = (TextView) findViewById(R.id.locInd);
        // Shows the spaCategory preference value, a second category label next to calInd.
        calInd_1 = (TextView) findViewById(R.id.calInd_1);
        miniamount = (TextView) findViewById(R.id.miniamount);
        maxamount = (TextView) findViewById(R.id.maxamount);
        cat = (CardView) findViewById(R.id.cat);
        loc = (CardView) findViewById(R.id.loc);
        spa_type = (CardView) findViewById(R.id.spa_type);
        apply = (Button) findViewById(R.id.apply);
        clear = (Button) findViewById(R.id.clear);

        // Requires a "price" bundle in the extras; without it, or without any extras, the next
        // line throws a NullPointerException.
        final Bundle price_bundle = getIntent().getExtras().getBundle("price");

        final String price = price_bundle.getString("price");

        assert price != null;
        // For "200_900" the parts "200" and "900" become both label texts and the seek bar bounds.
        // Input without '_' fails at index 1, and non-numeric parts fail in parseInt.
        String price_split[] = price.split("_");
        Log.i("price_bundle", "price_bundle  " + Arrays.toString(price_split));
        miniamount.setText(price_split[0]);
        maxamount.setText(price_split[1]);
        rangebar =(RangeSeekBar) findViewById(R.id.rangebar1);
        rangebar.setRangeValues(Integer.parseInt(price_split[0]),Integer.parseInt(price_split[1]));
        // Each move overwrites the labels with the thumb values, so the label text is what Apply
        // sends.
        rangebar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {

                miniamount.setText(minValue+"" );
                maxamount.setText(maxValue+"");
            }
        });


        // for spa category
        /////retriving for textview spa_package_type
        SharedPreferences getpreferences = getApplicationContext().getSharedPreferences("spa_package_type", MODE_PRIVATE);
        // A missing entry yields null, which leaves the label blank and is forwarded as is in the
        // else branch of Apply.
        final String spa_cat = getpreferences.getString("spa_package_type", null);
        calInd.setText(spa_cat);


        // for location

        /////retriving for textview spa_package_type_loc
        SharedPreferences getpreferencesloc = getApplicationContext().getSharedPreferences("spa_package_type_loc", MODE_PRIVATE);
        final String spa_package_type_loc = getpreferencesloc.getString("spa_package_type_loc", null);
        // area_id shares the location file, so clearing it removes the area id together with the
        // location label.
        final String area_id = getpreferencesloc.getString("area_id", null);
        locInd.setText(spa_package_type_loc);

        /////for spa category
        SharedPreferences getpreferences_loc = getApplicationContext().getSharedPreferences("spaCategory", MODE_PRIVATE);
        // This value is later sent to Single_spa_viewall under the "text" key as a plain string.
        final String spaCategory = getpreferences_loc.getString("spaCategory", null);
        calInd_1.setText(spaCategory);

        // The bundles are only held for forwarding; final lets the anonymous listeners capture
        // them.
        final Bundle bundle = getIntent().getExtras().getBundle("data");
        assert bundle != null;
        bundle.getStringArrayList("data");

        final Bundle areaBundle = getIntent().getExtras().getBundle("area");
        assert areaBundle != null;
        areaBundle.getStringArrayList("area");

        // for spa category
        final Bundle spa_categoryBundle = getIntent().getExtras().getBundle("text");
        assert spa_categoryBundle != null;
        spa_categoryBundle.getStringArrayList("text");

        // for location
        final Bundle area_idBundle = getIntent().getExtras().getBundle("area_id");
        assert area_idBundle != null;
        area_idBundle.getStringArrayList("area_id");

        Log.i("area_id_3", "area_id_3 " +area_id);
        Log.i("area_id_4", "area_id_4 " +spa_cat);

        // All four card-free bundles plus price are forwarded with "single_view" set to
        // "filter_single". finish() drops this screen, so coming back means a fresh onCreate that
        // needs the same extras.
        cat.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Filter_single.this,Category.class);
                intent.putExtra("data", bundle);
                intent.putExtra("area", areaBundle);
                intent.putExtra("area_id", area_idBundle);
                intent.putExtra("price", price_bundle);
                intent.putExtra("text", spa_categoryBundle);
                intent.putExtra("single_view", "filter_single");
                startActivity(intent);
                finish();
            }
        });

        loc.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Filter_single.this,LocationSearch.class);
                intent.putExtra("area", areaBundle);
                intent.putExtra("data", bundle);
                intent.putExtra("price", price_bundle);
                intent.putExtra("area_id", area_idBundle);
                intent.putExtra("text", spa_categoryBundle);
                intent.putExtra("single_view", "filter_single");
                startActivity(intent);
                finish();
            }
        });

        // Opens spaCategory, carrying the same extras as the other two cards.
        spa_type.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(Filter_single.this,spaCategory.class);
                intent.putExtra("area", areaBundle);
                intent.putExtra("data", bundle);
                intent.putExtra("price", price_bundle);
                intent.putExtra("area_id", area_idBundle);
                intent.putExtra("text", spa_categoryBundle);
                intent.putExtra("single_view", "filter_single");
                startActivity(intent);
                finish();
            }
        });

        apply.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // After Clear, all three files are wiped again and only the price range is sent to
                // Single_spa_viewall.
                if(update_status == 1)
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


                    /////for spa category
                    SharedPreferences getpreferences_cat = getApplicationContext().getSharedPreferences("spaCategory", MODE_PRIVATE);
                    // Whatever key is given to putString, clear() runs first at commit and removes
                    // every entry in spaCategory, including the value read in onCreate.
                    SharedPreferences.Editor editor_cat =getpreferences_cat.edit();
                    editor_cat.putString("spa_package_type", null);
                    editor_cat.clear();
                    editor_cat.commit();


                    Intent intent = new Intent(Filter_single.this,Single_spa_viewall.class);
                    // getText() gives a CharSequence, so min and max are sent as CharSequence
                    // extras.
                    intent.putExtra("min",miniamount.getText());
                    intent.putExtra("max",maxamount.getText());
                    intent.putExtra("apply","filter");
                    startActivity(intent);
                    finish();
                }
                else
                {
                    // Without Clear, the category, area id and spa category captured in onCreate
                    // are sent along with the current price labels.
                    Intent intent = new Intent(Filter_single.this,Single_spa_viewall.class);
                    intent.putExtra("spa_package_type", spa_cat);
                    intent.putExtra("area_id", area_id);
                    intent.putExtra("min",miniamount.getText());
                    intent.putExtra("max",maxamount.getText());
                    intent.putExtra("text",spaCategory);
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


                /////for spa category
                SharedPreferences getpreferences_cat = getApplicationContext().getSharedPreferences("spaCategory", MODE_PRIVATE);
                SharedPreferences.Editor editor_cat =getpreferences_cat.edit();
                editor_cat.putString("spa_package_type", null);
                editor_cat.clear();
                editor_cat.commit();


                // Only the flag and the three labels change here; the screen stays open for
                // further edits before Apply.
                update_status = 1;
                calInd.setText("");
                calInd_1.setText("");
                locInd.setText("");
            }
        });

    }

    @Override
    public void onBackPressed()
    {
        // Back closes this screen without opening Single_spa_viewall or touching the preference
        // files.
        super.onBackPressed();
        finish();
    }
}
