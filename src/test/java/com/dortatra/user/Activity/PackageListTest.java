/*
 * Checks the three package list screens, Special_offer, Multi_spa_viewall and Single_spa_viewall,
 * each opened with the extras a filter would send. Each of the first three tests loads the first
 * row, then confirms that tapping it opens OrderDetail for the right package. It also confirms
 * that the Filter button passes the same price, category, area, area id and spa type bundles on to
 * the matching filter screen. The last test checks that the Filter button stays hidden until a
 * valid answer has arrived.
 */
package com.dortatra.user.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortatra.user.AppTestSupport;
import com.dortatra.user.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class PackageListTest extends AppTestSupport {

    private Activity list;

    /** Opens the list with the filter's extras and waits for rows; returns the first row. */
    private View firstRow(Class<? extends Activity> screen, Intent extras, int count) throws Exception {
        logIn();
        // setClass retargets the caller's extras intent to the screen, so callers supply only
        // extras; the activity is kept in the list field for checks on screen-level controls such
        // as the Filter button.
        list = Robolectric.buildActivity(screen, extras.setClass(app, screen)).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        // Both parts are needed: the count shows the answer arrived, and the bound holder at
        // position 0 shows the first row can be read.
        waitFor(() -> rows.getAdapter().getItemCount() == count && rows.findViewHolderForAdapterPosition(0) != null);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    private void assertOpensDetail(View control, String pkgId) throws Exception {
        control.performClick();
        Intent detail = nextStarted();
        assertEquals(OrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(pkgId, detail.getStringExtra("Pkg_id"));
        // Only the ending of the banner path is fixed here; the part before it is not checked.
        assertTrue(detail.getStringExtra("pkg_banner_img").endsWith("images/package_screen.png"));
    }

    private void assertOpensFilterWithBundles(View control, Class<?> filter) throws Exception {
        // The filter control must already be visible before it is clicked.
        assertEquals(View.VISIBLE, control.getVisibility());
        control.performClick();
        Intent opened = nextStarted();
        assertEquals(filter.getName(), opened.getComponent().getClassName());
        // In each of the five bundles the key repeats the extra's name, for example "price" inside
        // the "price" bundle.
        assertEquals("999_4500", opened.getBundleExtra("price").getString("price"));
        assertEquals(Arrays.asList("Massage", "Facial", "Body Care"), opened.getBundleExtra("data").getStringArrayList("data"));
        assertEquals(Arrays.asList("Indiranagar", "Koramangala", "Whitefield", "Bandra", "Andheri"),
                opened.getBundleExtra("area").getStringArrayList("area"));
        assertEquals(Arrays.asList("101", "102", "103", "201", "202"), opened.getBundleExtra("area_id").getStringArrayList("area_id"));
        assertEquals(Arrays.asList("Day Spa", "Luxury Spa"), opened.getBundleExtra("text").getStringArrayList("text"));
    }

    @Test
    public void offerListShowsMatchingOffers() throws Exception {
        // Casting to CharSequence selects Intent.putExtra(String, CharSequence), so min and max
        // are stored as char sequences rather than through the more specific String overload.
        Intent extras = new Intent().putExtra("spa_package_type", "Massage").putExtra("min", (CharSequence) "1000")
                .putExtra("max", (CharSequence) "3000").putExtra("apply", "filter");
        View row = firstRow(Special_offer.class, extras, 2);
        assertEquals("Lotus Spa Indiranagar", ((TextView) row.findViewById(R.id.text_list)).getText().toString());
        assertEquals("1500", ((TextView) row.findViewById(R.id.text_list2)).getText().toString());
        assertOpensDetail(row.findViewById(R.id.relativecard), "11");
        assertOpensFilterWithBundles(row.findViewById(R.id.filter), Filter.class);
    }

    @Test
    public void multiSpaListShowsMatchingPackages() throws Exception {
        View row = firstRow(Multi_spa_viewall.class, new Intent().putExtra("area_id", "201"), 1);
        assertEquals("Tide Spa Bandra", ((TextView) row.findViewById(R.id.spa_name)).getText().toString());
        assertEquals("Duration: 75 min", ((TextView) row.findViewById(R.id.session)).getText().toString());
        assertOpensDetail(row.findViewById(R.id.img_relative_1), "21");
        // On the multi and single screens the Filter button sits on the activity, not in a row, so
        // it is looked up through list.
        assertOpensFilterWithBundles(list.findViewById(R.id.filter), Filter_multi.class);
    }

    @Test
    public void singleSpaListShowsMatchingPackages() throws Exception {
        View row = firstRow(Single_spa_viewall.class, new Intent().putExtra("text", "Luxury Spa"), 2);
        assertEquals("4500", ((TextView) row.findViewById(R.id.price_tag)).getText().toString());
        assertOpensDetail(row.findViewById(R.id.img_relative_1), "13");
        assertOpensFilterWithBundles(list.findViewById(R.id.filter), Filter_single.class);
    }

    /** Before an answer, and after one that is not valid, the list has no Filter button. */
    @Test
    public void filterButtonWaitsForAValidAnswer() throws Exception {
        PausedExecutorService requests = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(requests);
        // Stores a user token in place of calling logIn, so the answer this screen receives is not
        // a valid one.
        app.getSharedPreferences("DashBoard", 0).edit().putString("userId", "token-nobody").commit();
        list = Robolectric.buildActivity(Multi_spa_viewall.class, new Intent(app, Multi_spa_viewall.class)).setup().get();
        View filter = list.findViewById(R.id.filter);
        // Checked while requests are still paused, so this is the state before any answer.
        assertEquals(View.GONE, filter.getVisibility());
        requests.runAll();
        // Idling the main looper delivers the answer's result to the screen before the second
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, filter.getVisibility());
    }
}
