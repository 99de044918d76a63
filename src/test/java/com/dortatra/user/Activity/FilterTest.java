/*
 * Robolectric tests for the four filter screens. Each screen is opened with the five list bundles
 * and with picks saved beforehand in three SharedPreferences files, then its clicks are checked
 * through the intents they start. The helpers check two things: that the category, location and
 * type cards open their pickers with a screen-specific marker and every bundle, and that Apply
 * starts the matching list with the picks and the range 999 to 4500 as extras. Further tests cover
 * Clear and the pick-and-return loop of Filter_search.
 */
package com.dortatra.user.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dortatra.user.AppTestSupport;
import com.dortatra.user.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FilterTest extends AppTestSupport {

    @Before
    public void savePicks() {
        // Each pick lives in its own file under a key of the same name; the location file also
        // keeps area_id, which Apply sends instead of the shown area name. commit writes at once,
        // so a screen opened next reads the picks.
        app.getSharedPreferences("spa_package_type", 0).edit().putString("spa_package_type", "Massage").commit();
        app.getSharedPreferences("spa_package_type_loc", 0).edit()
                .putString("spa_package_type_loc", "Indiranagar").putString("area_id", "101").commit();
        app.getSharedPreferences("spaCategory", 0).edit().putString("spaCategory", "Day Spa").commit();
    }

    private Activity open(Class<? extends Activity> filter) {
        // withFilterBundles adds the five bundles a list would send.
        return Robolectric.buildActivity(filter, withFilterBundles(new Intent(app, filter))).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertBundlesForwarded(Intent intent) {
        // The key is the failure message, so a failing assertion names the missing bundle.
        for (String key : new String[]{"price", "data", "area", "area_id", "text"}) {
            assertNotNull(key, intent.getBundleExtra(key));
        }
    }

    /** Each card opens its picker with every bundle and the caller's marker. */
    private void assertCardsOpenPickers(Class<? extends Activity> filter, String marker, String value) throws Exception {
        // Parallel arrays: card i must open picker i.
        int[] cards = {R.id.cat, R.id.loc, R.id.spa_type};
        Class<?>[] pickers = {Category.class, LocationSearch.class, spaCategory.class};
        for (int i = 0; i < cards.length; i++) {
            // A fresh filter per card, since each click starts another screen.
            open(filter).findViewById(cards[i]).performClick();
            Intent picker = nextStarted();
            assertEquals(pickers[i].getName(), picker.getComponent().getClassName());
            // The marker tells the picker which filter called, e.g. Filter sends "filter" =
            // "normal".
            assertEquals(value, picker.getStringExtra(marker));
            assertBundlesForwarded(picker);
        }
    }

    private void assertApplySendsPicksAndRange(Class<? extends Activity> filter, Class<?> list) throws Exception {
        open(filter).findViewById(R.id.apply).performClick();
        Intent applied = nextStarted();
        assertEquals(list.getName(), applied.getComponent().getClassName());
        assertEquals("Massage", applied.getStringExtra("spa_package_type"));
        assertEquals("101", applied.getStringExtra("area_id"));
        assertEquals("Day Spa", applied.getStringExtra("text"));
        // Read as CharSequence, which also accepts a String extra, then compared with toString.
        assertEquals("999", applied.getCharSequenceExtra("min").toString());
        assertEquals("4500", applied.getCharSequenceExtra("max").toString());
        // Every Apply also sends "apply" = "filter".
        assertEquals("filter", applied.getStringExtra("apply"));
    }

    @Test
    public void offerFilterShowsSavedPicksAndRange() {
        Activity filter = open(Filter.class);
        assertEquals("Massage", text(filter, R.id.calInd));
        assertEquals("Indiranagar", text(filter, R.id.locInd));
        assertEquals("Day Spa", text(filter, R.id.calInd_1));
        assertEquals("999", text(filter, R.id.miniamount));
        assertEquals("4500", text(filter, R.id.maxamount));
    }

    @Test
    public void offerFilterCardsAndApply() throws Exception {
        assertCardsOpenPickers(Filter.class, "filter", "normal");
        assertApplySendsPicksAndRange(Filter.class, Special_offer.class);
    }

    /** Clear, then Apply, sends only the range; the next visit shows no picks and sends no area. */
    @Test
    public void clearForgetsThePicksForLaterVisits() throws Exception {
        // Each filter paired with the list its Apply starts; Filter_search returns to
        // Special_offer, as Filter does.
        Class<?>[][] filters = {{Filter.class, Special_offer.class}, {Filter_multi.class, Multi_spa_viewall.class},
                {Filter_single.class, Single_spa_viewall.class}, {Filter_search.class, Special_offer.class}};
        for (Class<?>[] pair : filters) {
            // The picks are saved again in each pass, because @Before runs once per test and the
            // previous pass cleared them.
            savePicks();
            Class<? extends Activity> screen = pair[0].asSubclass(Activity.class);
            Activity filter = open(screen);
            filter.findViewById(R.id.clear).performClick();
            // Clear empties the shown pick at once and also removes area_id from preferences, not
            // only from the screen.
            assertEquals("", text(filter, R.id.calInd));
            assertNull(app.getSharedPreferences("spa_package_type_loc", 0).getString("area_id", null));
            filter.findViewById(R.id.apply).performClick();
            Intent applied = nextStarted();
            assertEquals(pair[1].getName(), applied.getComponent().getClassName());
            // After Clear the picks are absent as extras, not sent empty, while the range is still
            // sent.
            assertFalse(applied.hasExtra("spa_package_type"));
            assertFalse(applied.hasExtra("area_id"));
            assertFalse(applied.hasExtra("text"));
            assertEquals("999", applied.getCharSequenceExtra("min").toString());

            // Reopening proves the clearing persisted beyond the first screen.
            Activity again = open(screen);
            assertEquals("", text(again, R.id.locInd));
            again.findViewById(R.id.apply).performClick();
            // The screen name is the failure message, so a failure names the filter concerned.
            assertNull(screen.getName(), nextStarted().getStringExtra("area_id"));
        }
    }

    @Test
    public void multiSpaFilterCardsAndApply() throws Exception {
        assertCardsOpenPickers(Filter_multi.class, "multi_view", "filter_multi");
        assertApplySendsPicksAndRange(Filter_multi.class, Multi_spa_viewall.class);
    }

    @Test
    public void singleSpaFilterCardsAndApply() throws Exception {
        assertCardsOpenPickers(Filter_single.class, "single_view", "filter_single");
        assertApplySendsPicksAndRange(Filter_single.class, Single_spa_viewall.class);
    }

    @Test
    public void searchFilterShowsPicksAndAppliesToTheOfferList() throws Exception {
        Activity filter = open(Filter_search.class);
        assertEquals("Massage", text(filter, R.id.calInd));
        assertEquals("Indiranagar", text(filter, R.id.locInd));
        assertEquals("4500", text(filter, R.id.maxamount));
        filter.findViewById(R.id.apply).performClick();
        Intent applied = nextStarted();
        assertEquals(Special_offer.class.getName(), applied.getComponent().getClassName());
        assertEquals("Massage", applied.getStringExtra("spa_package_type"));
        assertEquals("101", applied.getStringExtra("area_id"));
    }

    /** Each card's picker opens, saves the tapped row and returns to the filter, which shows it. */
    @Test
    public void searchFilterCardsPickAndShowTheChoice() throws Exception {
        // Only the category and location cards are exercised here, each paired with the view that
        // shows its choice.
        int[] cards = {R.id.cat, R.id.loc};
        int[] shown = {R.id.calInd, R.id.locInd};
        for (int i = 0; i < cards.length; i++) {
            open(Filter_search.class).findViewById(cards[i]).performClick();
            Intent opened = nextStarted();
            // The picker is built from exactly the intent the filter started, so it gets the same
            // extras.
            Activity picker = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                    .asSubclass(Activity.class), opened).setup().get();
            ((ListView) picker.findViewById(R.id.list)).performItemClick(null, 1, 0);
            Intent back = nextStarted();
            // The picker returns by starting Filter, so the choice is checked on a Filter built
            // from that intent.
            Activity filter = Robolectric.buildActivity(Filter.class, back).setup().get();
            // The category card's choice shows in calInd and the location card's in locInd.
            assertEquals(i == 0 ? "Facial" : "Bandra", text(filter, shown[i]));
        }
    }
}
