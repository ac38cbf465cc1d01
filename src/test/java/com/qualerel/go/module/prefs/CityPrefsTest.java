/*
 * Checks with a plain Application that CityPrefs.removeTradeLocateCityId clears the stored id. The
 * id reads as empty right after removal and still reads empty after another key is written, so a
 * later write doesn't bring the removed value back.
 */
package com.qualerel.go.module.prefs;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityPrefsTest {

    @Test
    public void aRemoveIsCommitted() {
        Application app = RuntimeEnvironment.getApplication();
        CityPrefs prefs = CityPrefs.getInstance(app);

        prefs.setTradeLocateCityId("53");
        assertEquals("53", prefs.getTradeLocateCityId());

        prefs.removeTradeLocateCityId();
        // An empty string is what the getter returns once the id is gone.
        assertEquals("", prefs.getTradeLocateCityId());
        prefs.setTradeLocateCityName("苏州");
        assertEquals("", prefs.getTradeLocateCityId());
    }
}
