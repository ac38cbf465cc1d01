// Stand-in for the AMap location SDK's client (a device): startLocation reports, on the main looper, the
// position given by system properties, as a GPS fix in AMap's own GCJ-02 coordinates:
//   amap.location.latitude, amap.location.longitude (both needed), and optionally amap.location.country,
//   amap.location.province, amap.location.city, amap.location.cityCode, amap.location.district,
//   amap.location.address.
// Without latitude/longitude it reports a location failure (error code 6). With onceLocation off it reports
// again every interval until stopped or destroyed.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient {

    static final int ERROR_LOCATION_FAILED = 6;
    static final int TYPE_GPS = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = readLocation();
            for (AMapLocationListener listener : listeners) {
                listener.onLocationChanged(location);
            }
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
        }
    };

    /**
     * The context is ignored here, whereas AMap's client uses it to reach the device's location
     * services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void onDestroy() {
        started = false;
        handler.removeCallbacks(report);
        listeners.clear();
    }

    /**
     * Takes the position from system properties instead of a location source, unlike AMap's
     * client; a missing or unparsable latitude or longitude gives only the error code and no other
     * fields.
     */
    static AMapLocation readLocation() {
        AMapLocation location = new AMapLocation();
        String lat = System.getProperty("amap.location.latitude");
        String lon = System.getProperty("amap.location.longitude");
        try {
            location.latitude = Double.parseDouble(lat);
            location.longitude = Double.parseDouble(lon);
        } catch (NullPointerException | NumberFormatException e) {
            location.errorCode = ERROR_LOCATION_FAILED;
            return location;
        }
        location.locationType = TYPE_GPS;
        location.accuracy = 10f;
        location.country = System.getProperty("amap.location.country");
        location.province = System.getProperty("amap.location.province");
        location.city = System.getProperty("amap.location.city");
        location.cityCode = System.getProperty("amap.location.cityCode");
        location.district = System.getProperty("amap.location.district");
        location.address = System.getProperty("amap.location.address");
        return location;
    }
}
