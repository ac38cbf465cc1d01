/*
 * Builds TcMapActivity under Robolectric from an intent whose only input is a TcMapParameters
 * extra under "tcMapData", then checks two things derived from it: the action bar title, which
 * comes from the first marker's name, and one map overlay per marker, counted through a private
 * list on the map object.
 */
package com.qualerel.go.module.map;

import android.content.Intent;

import com.qualerel.go.module.map.entity.MarkerInfo;
import com.qualerel.go.module.map.entity.TcMapParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The map screen opened the way the trip card and the web container open it ("tcMapData") puts
 * one marker per MarkerInfo on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class TcMapActivityTest {

    @Test
    public void markersOfTheParametersAreShown() throws Exception {
        TcMapParameters params = new TcMapParameters();
        params.markerInfoList.add(new MarkerInfo(31.23, 121.47, "人民广场"));
        params.markerInfoList.add(new MarkerInfo(31.24, 121.50, "外滩"));
        Intent intent = new Intent().putExtra("tcMapData", params);

        // setup() runs the activity through create, start and resume, so the markers are already
        // placed when the assertions read them.
        TcMapActivity activity = Robolectric.buildActivity(TcMapActivity.class, intent).setup().get();

        assertEquals("人民广场", activity.getActionBarTitle().toString());
        // getDeclaredField looks only at fields declared on the map's exact runtime class, so
        // renaming the field or moving it into a superclass makes this line throw
        // NoSuchFieldException.
        Field overlays = activity.baiduMap.getClass().getDeclaredField("overlays");
        overlays.setAccessible(true);
        assertEquals(2, ((List<?>) overlays.get(activity.baiduMap)).size());
    }
}
