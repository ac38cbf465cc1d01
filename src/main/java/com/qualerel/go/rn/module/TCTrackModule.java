/*
 * Forwards React Native tracking events to TrackManager through the TCTrack module.
 */
package com.qualerel.go.rn.module;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.qualerel.track.TrackManager;

public class TCTrackModule extends ReactContextBaseJavaModule {
    public TCTrackModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TCTrack";
    }


    @ReactMethod
    public void track(ReadableMap request) {
        // All four fields are read with getString, so JavaScript has to send each of them,
        // including value, as a string.
        String category = request.getString("category");
        String action = request.getString("action");
        String label = request.getString("label");
        String value = request.getString("value");
        Activity activity = getCurrentActivity();
        // Events that arrive with no current activity are dropped, because TrackManager takes the
        // activity both as its context and as the first argument of trackActivityDetail.
        if (activity != null) {
            TrackManager.getInstance(activity).trackActivityDetail(activity, category, action, label, value);
        }

    }
}
