/*
 * Robolectric tests for the ContactUs screen that click its views and check the intent it starts
 * next, read through nextStarted. Each test builds a fresh activity through open, so a finished or
 * navigated screen from one check cannot affect the next.
 */
package com.dortatra.user.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.NavigationView;

import com.dortatra.user.AppTestSupport;
import com.dortatra.user.MainActivity;
import com.dortatra.user.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ContactUsTest extends AppTestSupport {

    private ContactUs open() {
        // setup drives the activity through create, start and resume, so its views exist and
        // accept clicks.
        return Robolectric.buildActivity(ContactUs.class, new Intent(app, ContactUs.class)).setup().get();
    }

    @Test
    public void buttonsOpenSiteDialerAndMail() throws Exception {
        ContactUs contact = open();
        contact.findViewById(R.id.tv_url).performClick();
        Intent site = nextStarted();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The site is opened as a plain VIEW intent on the page address.
        assertEquals("https://www.company.example", site.getDataString());

        contact.findViewById(R.id.tv_tollFree).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Only the scheme is checked, so the dialled number can change without breaking the test.
        assertEquals("tel", dial.getData().getScheme());

        contact.findViewById(R.id.tv_email_info).performClick();
        // The mail intent is wrapped in a chooser, so the test unwraps EXTRA_INTENT to check its
        // type and first recipient.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("support@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        ContactUs contact = open();
        NavigationView navigation = contact.findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(R.id.Near_Me, 0);
        assertEquals(NearMe.class.getName(), nextStarted().getComponent().getClassName());
        // The screen finishes itself after a drawer choice, which is why the second check opens a
        // fresh one.
        assertTrue(contact.isFinishing());

        navigation = open().findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(R.id.Package, 0);
        assertEquals(Package_history.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backOpensMain() throws Exception {
        // Back here starts MainActivity rather than only closing the screen.
        open().onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
