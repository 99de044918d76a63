/*
 * Checks that pressing continue on the welcome screen starts OTPActivity and finishes the welcome
 * screen, and that a SplashActivity launched afterwards in the same test also goes straight to
 * OTPActivity.
 */
package com.dortatra.user.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dortatra.user.AppTestSupport;
import com.dortatra.user.OTPActivity;
import com.dortatra.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelcomeActivityTest extends AppTestSupport {

    @Test
    public void continueMarksWelcomeSeenSoTheNextLaunchRoutesByLogin() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent(app, WelcomeActivity.class)).setup().get();
        welcome.findViewById(R.id.btn_continue).performClick();
        assertEquals(OTPActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // Built after the click and with no logIn() call, so where it goes depends on what the
        // welcome screen stored.
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        assertEquals(OTPActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
