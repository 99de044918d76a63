package com.dortatra.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stub.StandInBackend;

/**
 * What the app's tests share: the stand-in backend, a logged-in user, and waiting for the app's
 * requests to come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected static final String TOKEN = "token-asha";
    protected StandInBackend backend;
    protected Application app;
    private NetworkInfo connection;

    @Before
    public void startBackend() throws Exception {
        backend = StandInBackend.start();
        backend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    protected void logIn() {
        app.getSharedPreferences("DashBoard", 0).edit().putString("userId", TOKEN).commit();
    }

    /** Takes the device's connection away, or gives back the one it had. */
    protected void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connection == null) {
            connection = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(online ? connection : null);
    }

    /** Runs the main looper, moving its clock on, until condition holds; fails after 30 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected Intent nextStarted() throws InterruptedException {
        ShadowApplication shadow = shadowOf(app);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadow.getNextStartedActivity()) != null);
        return started[0];
    }

    /** The first view under root that shows text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds the five bundles the filter screens and pickers require, as the lists build them. */
    protected static Intent withFilterBundles(Intent intent) {
        Bundle price = new Bundle();
        price.putString("price", "999_4500");
        return intent.putExtra("price", price)
                .putExtra("data", listBundle("data", "Massage", "Facial", "Body Care"))
                .putExtra("area", listBundle("area", "Indiranagar", "Bandra"))
                .putExtra("area_id", listBundle("area_id", "101", "201"))
                .putExtra("text", listBundle("text", "Day Spa", "Luxury Spa"));
    }

    private static Bundle listBundle(String key, String... values) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(key, new ArrayList<>(Arrays.asList(values)));
        return bundle;
    }
}
