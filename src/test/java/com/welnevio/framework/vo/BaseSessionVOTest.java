/*
 * Tests BaseSessionVO's static session store. Reading before init must throw
 * SharedPreferenceNameNotSet. After init, the values go into the named preferences, and the user
 * name is logged while the access token appears neither in the logs nor in toString.
 */
package com.welnevio.framework.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dortatra.user.AppTestSupport;
import com.welnevio.framework.exception.SharedPreferenceNameNotSet;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class BaseSessionVOTest extends AppTestSupport {

    @Test
    public void accessBeforeInitThrows() throws Exception {
        // Sets the private static settings field to null by reflection, so an init from another
        // test in the same JVM cannot make getUserName succeed.
        Field settings = BaseSessionVO.class.getDeclaredField("settings");
        settings.setAccessible(true);
        settings.set(null, null);
        try {
            BaseSessionVO.getUserName();
            throw new AssertionError("no SharedPreferenceNameNotSet");
        } catch (SharedPreferenceNameNotSet expected) {
            assertEquals("Shared Preference Name Not Set", expected.getMessage());
        }
    }

    @Test
    public void valuesAreKeptInTheNamedPreferencesAndTheTokenIsNeverLogged() {
        BaseSessionVO.init(app, "session");
        BaseSessionVO.setUserName("Asha");
        BaseSessionVO.setAccessToken("secret-token");
        BaseSessionVO.setUserId(7);
        assertEquals("secret-token", BaseSessionVO.getAccessToken());
        assertEquals(7, BaseSessionVO.getUserId());
        assertEquals("Asha", app.getSharedPreferences("session", 0).getString("userName", null));
        assertEquals("secret-token", app.getSharedPreferences("session", 0).getString("accessToken", null));
        // ShadowLog collects calls made through android.util.Log, so the name must show up there
        // while the token must not.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Asha")));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("secret-token")));
        assertFalse(new BaseSessionVO().toString().contains("secret-token"));
    }
}
