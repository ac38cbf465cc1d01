/*
 * Checks what the application start leaves behind, run under Robolectric. CustomApplication
 * exposes the very Application instance Robolectric built. The database session opens with preset
 * rows already present. The route listener installed at start handles URLs the router cannot
 * match. Both tests rely only on the start having run before each test method.
 */
package com.qualerel.go.component.application;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.webapp.WebViewActivity;
import com.qualerel.urlroute.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomApplicationTest {

    /**
     * onCreate routes InitializerBridge.APP through bridge.xml to the app initializer, which installs the
     * database open helper: the session opens the database with the preset tables migrated.
     */
    @Test
    public void startRoutesAppInitializerThatInstallsTheDatabase() {
        // assertSame needs the exact instance Robolectric created, so a second Application object
        // would fail here even if it were equal.
        assertSame(RuntimeEnvironment.getApplication(), CustomApplication.getApplication());
        // A non-empty HotelCity table shows the tables were migrated with their preset rows; an
        // unopened or empty database fails this line.
        assertFalse(DatabaseManager.getDaoSession().getHotelCityDao().loadAll().isEmpty());
    }

    /**
     * The listener the start installs: an empty url opens nothing, a web address opens the web page.
     */
    @Test
    public void unroutableUrlsReachTheStartsRouteListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The empty url goes first so that, if it started anything, getNextStartedActivity below
        // would pop that intent before the web page and the class-name assert would fail.
        Router.urlRoute("").start(activity);
        Router.urlRoute("https://m.example.com/help").start(activity);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The address reaches WebViewActivity unchanged in the "url" extra.
        assertEquals("https://m.example.com/help", web.getStringExtra("url"));
    }
}
