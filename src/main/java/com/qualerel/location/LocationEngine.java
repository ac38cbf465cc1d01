/*
 * Wraps one ILocationProcessor built by createEngine, which always picks CompatProcessor with the
 * given option. registerListener and startLocation forward straight to it, and the engine keeps no
 * state of its own.
 */
package com.qualerel.location;

import android.content.Context;

import com.qualerel.location.compat.CompatProcessor;

/**
 * 定位引擎，定位工作交给具体的ILocationProcessor(高德定位)
 */
public class LocationEngine {

    public interface LocationListener {
        void onReceiveLocation(LocationInfo locationInfo);

        void onLocationFail(FailInfo failInfo);
    }

    private final ILocationProcessor processor;

    /**
     * Private, so instances come only from createEngine.
     */
    private LocationEngine(ILocationProcessor processor) {
        this.processor = processor;
    }

    public static LocationEngine createEngine(Context context, LocationOption option) {
        return new LocationEngine(new CompatProcessor(context, option));
    }

    public void registerListener(LocationListener listener) {
        processor.setListener(listener);
    }

    public void startLocation() {
        processor.startLocation();
    }
}
