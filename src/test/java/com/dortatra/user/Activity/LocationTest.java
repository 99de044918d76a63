/*
 * Drives the two location screens, LocateMe and SearchViews, through Robolectric against the
 * shared test backend from AppTestSupport. Each test checks the rows shown, the screen a pick
 * opens, and the extras and preferences that pick leaves behind. A test builds its activity, waits
 * on a view condition until the answer is bound, then clicks and reads the next started intent.
 * Where the timing of a request matters, a PausedExecutorService replaces the AsyncTask executor,
 * so the test can change connectivity before the queued request runs.
 */
package com.dortatra.user.Activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dortatra.user.AppTestSupport;
import com.dortatra.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class LocationTest extends AppTestSupport {

    /**
     * Starts LocateMe with a fixed latitude and longitude passed as strings, not doubles, and
     * returns it once setup has taken it through to resume.
     */
    private Activity locateMe() {
        Intent intent = new Intent(app, LocateMe.class).putExtra("latitude", "12.9719").putExtra("longitude", "77.6412");
        return Robolectric.buildActivity(LocateMe.class, intent).setup().get();
    }

    /**
     * Passing null as the recycled view makes the adapter build a fresh row, so the row is bound
     * as it would be the first time it appears.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void locateMeListsNearbyLocationsAndOpensOne() throws Exception {
        logIn();
        ListView list = locateMe().findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("Indiranagar, Bengaluru, Karnataka", ((TextView) first.findViewById(R.id.textview)).getText().toString());
        // The tap goes to the row's locateme view, not to the row itself; the opened intent
        // carries both the area id and the full display name.
        first.findViewById(R.id.locateme).performClick();
        Intent opened = nextStarted();
        assertEquals(Location_Activity1.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("area_id"));
        assertEquals("Indiranagar, Bengaluru, Karnataka", opened.getStringExtra("area_name"));
        // Hands the first row back as the recycled view for position 1, which checks that a reused
        // row is rebound to the second location's text instead of keeping the first.
        View reused = list.getAdapter().getView(1, first, list);
        assertEquals("Koramangala, Bengaluru, Karnataka", ((TextView) reused.findViewById(R.id.textview)).getText().toString());
    }

    @Test
    public void locateMeRefusedOrUnansweredShowsLocationError() throws Exception {
        // There is no logIn before this first launch, so the not-logged-in case is the one that
        // raises the first toast.
        locateMe();
        waitFor(() -> "Location Error...!".equals(ShadowToast.getTextOfLatestToast()));
        logIn();
        backend.answering = false;
        Activity unanswered = locateMe();
        // Counting toasts tells the second "Location Error...!" apart from the first, since both
        // have identical text.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Location Error...!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, unanswered.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void locateMeOfflineRetries() throws Exception {
        logIn();
        setOnline(false);
        Activity locate = locateMe();
        // While offline the screen offers a RETRY control instead of rows; going back online
        // before the tap lets the retry load all three locations.
        waitFor(() -> findText(locate.getWindow().getDecorView(), "RETRY") != null);
        setOnline(true);
        findText(locate.getWindow().getDecorView(), "RETRY").performClick();
        ListView list = locate.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    }

    @Test
    public void searchListsMatchesAndStoresThePick() throws Exception {
        logIn();
        Activity search = Robolectric.buildActivity(SearchViews.class, new Intent(app, SearchViews.class)).setup().get();
        SearchView query = search.findViewById(R.id.search);
        ListView list = search.findViewById(R.id.list_view);
        View noResult = search.findViewById(R.id.no_result_found);

        query.setQuery("zzz", false);
        waitFor(() -> noResult.getVisibility() == View.VISIBLE);
        query.setQuery("ba", false);
        // This is checked without waiting: after the no-match query, a two-letter query leaves the
        // list invisible.
        assertEquals(View.INVISIBLE, list.getVisibility());

        // Upper case still matches "Bandra", so matching ignores case.
        query.setQuery("BAND", false);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, noResult.getVisibility());
        View first = row(list, 0);
        assertEquals("Bandra, Mumbai, Maharashtra", ((TextView) first.findViewById(R.id.search_text)).getText().toString());
        first.performClick();
        Intent opened = nextStarted();
        assertEquals(Location_Activity1.class.getName(), opened.getComponent().getClassName());
        assertEquals("201", opened.getStringExtra("area_id"));
        // The preferences keep only the bare area name "Bandra", while the row shows the full
        // place string.
        assertEquals("Bandra", app.getSharedPreferences("DashBoard_2", 0).getString("area_name", null));
        assertEquals("201", app.getSharedPreferences("DashBoard_2", 0).getString("area_id", null));
    }

    @Test
    public void searchWarnsWhenTheConnectionDropsBeforeItsRequest() throws Exception {
        logIn();
        // Holding requests lets the query be queued while online and run only after the connection
        // drops.
        PausedExecutorService requests = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(requests);
        Activity search = Robolectric.buildActivity(SearchViews.class, new Intent(app, SearchViews.class)).setup().get();
        ((SearchView) search.findViewById(R.id.search)).setQuery("BAND", false);
        setOnline(false);
        requests.runAll();
        waitFor(() -> "Please Check Your Internet Connection...!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
