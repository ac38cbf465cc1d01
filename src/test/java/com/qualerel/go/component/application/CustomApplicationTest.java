package com.qualerel.go.component.application;

import com.qualerel.go.module.database.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomApplicationTest {

    /**
     * onCreate routes InitializerBridge.APP through bridge.xml to the app initializer, which installs the
     * database open helper: the session opens the database with the preset tables migrated.
     */
    @Test
    public void startRoutesAppInitializerThatInstallsTheDatabase() {
        assertSame(RuntimeEnvironment.getApplication(), CustomApplication.getApplication());
        assertTrue(DatabaseManager.getDaoSession().getHotelCityDao().loadAll().isEmpty());
    }
}
