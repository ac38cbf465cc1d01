/*
 * Covers three map hand-offs. drivingRoute builds a RouteLine whose steps carry the given
 * instructions, and LookRouteActivity lists those steps and returns the one tapped. A Router
 * bundle route starts GoogleJsMapActivity, whose WebView HTML is checked for the script URL, the
 * coordinates and the hotel name. With one map app package installed, NavigationChooser offers a
 * dialog whose chosen item starts a route intent aimed at that package, and
 * MapNavigator.showLocation starts a geo intent.
 */
package com.qualerel.go.module.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.InternationalHotelBridge;
import com.qualerel.go.module.map.entity.NavigationInfo;
import com.qualerel.go.module.map.navigation.NavigationChooser;
import com.qualerel.urlroute.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Route lines, the Google JS map of the international hotels, and the hand-off to navigation apps.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    /** A driving route as the Baidu route search hands it to the page. */
    private static RouteLine<DrivingRouteLine.DrivingStep> drivingRoute(String... instructions) throws Exception {
        // Declared final because the anonymous RouteLine below returns this list from getAllStep.
        final List<DrivingRouteLine.DrivingStep> steps = new ArrayList<>();
        // Each step is built with its no-argument constructor and its private instructions field
        // is written by reflection, so this helper depends on that field name.
        Field text = DrivingRouteLine.DrivingStep.class.getDeclaredField("instructions");
        text.setAccessible(true);
        for (String instruction : instructions) {
            DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep();
            text.set(step, instruction);
            steps.add(step);
        }
        // writeToParcel writes nothing, so the steps reach the screen only because the same route
        // object is passed along in the intent.
        return new RouteLine<DrivingRouteLine.DrivingStep>() {
            @Override
            public List<DrivingRouteLine.DrivingStep> getAllStep() {
                return steps;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }
        };
    }

    @Test
    public void routeScreenListsTheStepsAndReturnsTheOneTapped() throws Exception {
        // The navType value 驾车 goes into the screen title, which is read below as 查看驾车路线.
        Intent intent = new Intent().putExtra("navType", "驾车").putExtra("route", drivingRoute("从人民广场出发", "到达外滩"));

        LookRouteActivity activity = Robolectric.buildActivity(LookRouteActivity.class, intent).setup().get();

        assertEquals("查看驾车路线", activity.getActionBarTitle().toString());
        ListView list = (ListView) activity.findViewById(R.id.look_route_listview);
        // Position 1 is the second row; numbering starts at 1, so it shows 2、 beside the second
        // instruction, 到达外滩.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("2、", ((TextView) row.findViewById(R.id.route_number)).getText().toString());
        assertEquals("到达外滩", ((TextView) row.findViewById(R.id.route_content)).getText().toString());
        // Tapping position 1 is expected to finish the screen with result code 1 and the position
        // as the string "1" under index.
        list.performItemClick(row, 1, 1);
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("index"));
    }

    @Test
    public void googleMapRouteShowsAMarkerNamedForTheHotel() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("latitude", "22.28");
        bundle.putString("longitude", "114.16");
        bundle.putString("name", "中环酒店");
        // The script URL is only checked as text inside the generated HTML.
        bundle.putString("mapUrl", "http://127.0.0.1:9/maps/api/js");
        Router.bundleRoute(InternationalHotelBridge.GOOGLE_H5_MAP).putBundle(bundle).start(caller);

        // The intent that the Router started from caller is taken from its shadow and used to
        // build the map screen, so the bundle passes through the real route.
        GoogleJsMapActivity map = Robolectric.buildActivity(GoogleJsMapActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        // The page is handed to loadDataWithBaseURL, so the shadow's last call holds the HTML with
        // the values filled in.
        String html = shadowOf((WebView) map.findViewById(R.id.wv_google_map)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("src=\"http://127.0.0.1:9/maps/api/js\""));
        assertTrue(html.contains("22.28"));
        assertTrue(html.contains("<h3>中环酒店</h3>"));
    }

    @Test
    public void navigationOffersTheInstalledMapAppAndOpensItWithTheRoute() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // With this one package installed, the chooser is expected to list two items, and clicking
        // index 1 opens that app.
        shadowOf(activity.getPackageManager()).installPackage(amap);
        NavigationInfo info = new NavigationInfo();
        // With the coordinates marked as GCJ-02, the start point is expected in the route URL
        // exactly as given: slat 31.23 and slon 121.47.
        info.coordType = NavigationInfo.COORD_GCJ02;
        info.startLat = 31.23;
        info.startLon = 121.47;
        info.endLat = 31.24;
        info.endLon = 121.49;
        info.endName = "外滩";

        new NavigationChooser(activity, info, null).show();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(1);

        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertTrue(route.getDataString().startsWith("androidamap://route?sourceApplication=softname&slat=31.23&slon=121.47"));
        // The destination name is expected between ampersands, so further parameters follow it in
        // the URL.
        assertTrue(route.getDataString().contains("&dname=外滩&"));

        // showLocation opens no chooser; it starts a geo intent at once, with the place name as
        // the q query.
        MapNavigator.showLocation(activity, 31.24, 121.49, "外滩");
        Intent geo = shadowOf(activity).getNextStartedActivity();
        assertTrue(geo.getDataString().startsWith("geo:"));
        assertTrue(geo.getDataString().endsWith("?q=外滩"));
    }
}
