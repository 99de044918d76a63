/*
 * Opens the Category, spaCategory and LocationSearch pickers the way a filter screen would, taps
 * one row, and checks that the pick is saved in preferences. It also checks that the picker starts
 * the filter named by the marker extra. Every return intent must carry all five filter bundles
 * back.
 */
package com.dortatra.user.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dortatra.user.AppTestSupport;
import com.dortatra.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PickerTest extends AppTestSupport {

    /** Opens the picker as the caller does and taps the row at position. */
    private Intent pick(Class<? extends Activity> picker, String marker, String value, int position) throws Exception {
        // The marker's key and value say which filter opened the picker: "filter" with "normal"
        // leads back to Filter, "multi_view" to Filter_multi and "single_view" to Filter_single.
        Intent intent = withFilterBundles(new Intent(app, picker)).putExtra(marker, value);
        Activity activity = Robolectric.buildActivity(picker, intent).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // No row view is passed; the tap is identified by its position alone.
        list.performItemClick(null, position, 0);
        Intent back = nextStarted();
        for (String key : new String[]{"price", "data", "area", "area_id", "text"}) {
            assertNotNull(key, back.getBundleExtra(key));
        }
        return back;
    }

    @Test
    public void categoryTapSavesAndReturnsToTheCallingFilterWhichShowsIt() throws Exception {
        Intent back = pick(Category.class, "filter", "normal", 1);
        assertEquals(Filter.class.getName(), back.getComponent().getClassName());
        assertEquals("Facial", app.getSharedPreferences("spa_package_type", 0).getString("spa_package_type", null));
        // Feeding the returned intent to Filter checks that the filter shows the saved category on
        // its calInd label.
        Activity filter = Robolectric.buildActivity(Filter.class, back).setup().get();
        assertEquals("Facial", ((TextView) filter.findViewById(R.id.calInd)).getText().toString());

        // The same category picker returns to Filter_multi when it is opened with the multi
        // marker.
        assertEquals(Filter_multi.class.getName(), pick(Category.class, "multi_view", "filter_multi", 0).getComponent().getClassName());
    }

    @Test
    public void spaTypeTapSavesAndReturnsToTheCallingFilter() throws Exception {
        Intent back = pick(spaCategory.class, "single_view", "filter_single", 1);
        assertEquals(Filter_single.class.getName(), back.getComponent().getClassName());
        assertEquals("Luxury Spa", app.getSharedPreferences("spaCategory", 0).getString("spaCategory", null));
    }

    @Test
    public void locationTapSavesNameAndIdAndReturnsToTheCallingFilter() throws Exception {
        Intent back = pick(LocationSearch.class, "multi_view", "filter_multi", 1);
        assertEquals(Filter_multi.class.getName(), back.getComponent().getClassName());
        assertEquals("Bandra", app.getSharedPreferences("spa_package_type_loc", 0).getString("spa_package_type_loc", null));
        // The location pick stores both the name and its id in one preferences file.
        assertEquals("201", app.getSharedPreferences("spa_package_type_loc", 0).getString("area_id", null));
    }
}
