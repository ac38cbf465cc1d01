package com.qualerel.track;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackManagerTest {

    @Test
    public void pauseHoldsUntilResume() {
        TrackManager manager = TrackManager.getInstance(RuntimeEnvironment.getApplication());

        manager.pause();
        assertTrue(manager.isPaused());
        manager.resume();
        assertFalse(manager.isPaused());
    }

    @Test
    public void joinArgsTakesSeparateStrings() {
        assertEquals("^ziyuan^42^1^", TrackManager.joinArgs("ziyuan", "42", "1"));
    }
}
