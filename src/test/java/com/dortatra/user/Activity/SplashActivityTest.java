package com.dortatra.user.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dortatra.user.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends AppTestSupport {

    @Test
    public void firstLaunchCachesVersionAndOpensWelcome() throws Exception {
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup();
        Intent next = nextStarted();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1.0f, app.getSharedPreferences("app_version", 0).getFloat("app_version", 0), 0);
    }
}
