/*
 * Robolectric tests for the cache. One checks that an entry expires once its file is older than
 * the expiry. The other checks that clearing drops ordinary entries but keeps preset-forever ones.
 */
package com.qualerel.cache;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheManagerTest {

    @Test
    public void entryReadsBackUntilItsExpiryPasses() {
        Application app = RuntimeEnvironment.getApplication();
        CacheHandler handler = CacheManager.with(app).useTemporary().setNames("hotel", "list").setExpiry(60000L);
        handler.writeTyped(new String[]{"a", "b"}, String[].class);

        assertEquals("b", handler.<String[]>read(String[].class)[1]);

        // Backdating the file by 120 seconds, twice the 60-second expiry, makes the same read
        // return null, so the expiry is measured from the file's modification time.
        new File(handler.getFilePath()).setLastModified(System.currentTimeMillis() - 120000L);
        assertNull(handler.read(String[].class));
    }

    @Test
    public void clearingTheCacheKeepsPresetEntries() {
        Application app = RuntimeEnvironment.getApplication();
        CacheManager.with(app).useTemporary().setNames("traffic_history", "k").writeObject("recent");
        CacheManager.with(app).useTemporary().setPresetForever().setNames("account", "k").writeObject("kept");

        CacheManager.getInstance(app).clearPresets(true);

        assertNull(CacheManager.with(app).useTemporary().setNames("traffic_history", "k").read(String.class));
        // The read repeats setPresetForever with the same names, which points it at the entry
        // written as a preset.
        assertEquals("kept", CacheManager.with(app).useTemporary().setPresetForever().setNames("account", "k").read(String.class));
    }
}
