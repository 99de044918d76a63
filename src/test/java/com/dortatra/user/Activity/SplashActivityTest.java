/*
 * Launches SplashActivity under different login, connectivity and server-version states and checks
 * which screen it starts next. Before each launch, tests set those states through the default
 * preferences, logIn, setOnline and the backend's app_version object. A second launch in the same
 * test sees the changed state.
 */
package com.dortatra.user.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.dortatra.user.AppTestSupport;
import com.dortatra.user.MainActivity;
import com.dortatra.user.OTPActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestSupport {

    private Activity launch() {
        // Builds a new splash on each call, so one test can launch it several times after changing
        // state.
        return Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().get();
    }

    private void welcomeSeen() {
        // With this flag set to true the splash skips WelcomeActivity, which the routing tests
        // rely on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirstTimeLaunch", true).commit();
    }

    @Test
    public void firstLaunchCachesVersionAndOpensWelcome() throws Exception {
        launch();
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The cached version is 1.0, compared as a float with zero tolerance.
        assertEquals(1.0f, app.getSharedPreferences("app_version", 0).getFloat("app_version", 0), 0);
    }

    @Test
    public void routesByLogin() throws Exception {
        welcomeSeen();
        launch();
        // When not logged in, the splash goes to OTPActivity; after logIn the same launch goes to
        // MainActivity with the version passed as a float extra.
        assertEquals(OTPActivity.class.getName(), nextStarted().getComponent().getClassName());

        logIn();
        launch();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1.0f, main.getFloatExtra("app_version", 0), 0);
    }

    @Test
    public void offlineLoggedInOpensPackageHistory() throws Exception {
        welcomeSeen();
        logIn();
        setOnline(false);
        launch();
        assertEquals(Package_history.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void offlineLoggedOutShowsRetryThatFetchesAgain() throws Exception {
        setOnline(false);
        Activity splash = launch();
        waitFor(() -> findText(splash.getWindow().getDecorView(), "No internet connection!") != null);
        // No screen is started while the offline message is showing.
        assertTrue(shadowOf(app).getNextStartedActivity() == null);

        setOnline(true);
        // Back online, RETRY repeats the start; with the welcome flag unset it goes to
        // WelcomeActivity.
        findText(splash.getWindow().getDecorView(), "RETRY").performClick();
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newerServerVersionPromptsForUpdate() throws Exception {
        welcomeSeen();
        // Version 2.0 is newer than the app's 1.0, and an update status of "1" produces a dialog
        // the user cannot cancel.
        backend.data.getJSONObject("app_version").put("app_version", "2.0").put("forcefully_update_status", "1");
        launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertNotNull(findText(forced.getWindow().getDecorView(), "Faster booking and new spa offers."));
        assertFalse(shadowOf(forced).isCancelable());

        // A status of "0" turns the same update prompt into one the user can cancel.
        backend.data.getJSONObject("app_version").put("forcefully_update_status", "0");
        launch();
        // Waiting for a dialog other than the forced one makes sure the second launch's dialog is
        // the one read.
        waitFor(() -> ShadowDialog.getLatestDialog() != forced);
        Dialog optional = ShadowDialog.getLatestDialog();
        assertNotNull(findText(optional.getWindow().getDecorView(), "Faster booking and new spa offers."));
        assertTrue(shadowOf(optional).isCancelable());
    }
}
