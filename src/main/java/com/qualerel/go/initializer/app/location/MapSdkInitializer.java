/*
 * Starts location services with both GPS and network providers enabled, then initializes the Baidu
 * map SDK. Each is given the application context.
 */
package com.qualerel.go.initializer.app.location;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.qualerel.go.module.location.LocationConfig;
import com.qualerel.go.module.location.LocationManager;

public class MapSdkInitializer {
    public static void initialize(Context context) {
        initLocation(context);

        initMapSdk(context);
    }

    private static void initLocation(Context context) {
        LocationManager.init(context.getApplicationContext(), LocationConfig.create()
                .setGpsEnabled(true).setNetworkEnabled(true));
    }

    private static void initMapSdk(Context context) {
        SDKInitializer.initialize(context.getApplicationContext());
    }

}
