/*
 * Takes one PrefManager through first launch, login and clearSession, checking that clearing drops
 * the login and makes isFirstTimeLaunch true again.
 */
package com.dortatra.user.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dortatra.user.AppTestSupport;

import org.junit.Test;

public class PrefManagerTest extends AppTestSupport {

    @Test
    public void loginAndFirstLaunchUntilTheSessionIsCleared() {
        PrefManager prefs = new PrefManager(app);
        assertTrue(prefs.isFirstTimeLaunch());
        prefs.setFirstTimeLaunch(false);
        assertFalse(prefs.isFirstTimeLaunch());

        prefs.createLogin("Asha", "asha@gmail.com", "9800000001");
        assertTrue(prefs.isLoggedIn());
        // The third createLogin argument is what getUserDetails returns under ACCESS_TOKEN.
        assertEquals("9800000001", prefs.getUserDetails().get("ACCESS_TOKEN"));

        prefs.clearSession();
        assertFalse(prefs.isLoggedIn());
        assertTrue(prefs.isFirstTimeLaunch());
        // A new PrefManager over the same app finds no token, so the clearing reached the stored
        // preferences.
        assertEquals(null, new PrefManager(app).getUserDetails().get("ACCESS_TOKEN"));
    }
}
