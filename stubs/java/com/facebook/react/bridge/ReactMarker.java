// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.bridge;

public class ReactMarker {
    public interface MarkerListener {
        void logMarker(ReactMarkerConstants name, String tag);
    }

    private static MarkerListener markerListener;

    public static void setMarkerListener(MarkerListener listener) {
        markerListener = listener;
    }

    public static void logMarker(ReactMarkerConstants name, String tag) {
        MarkerListener listener = markerListener;
        if (listener != null) {
            listener.logMarker(name, tag);
        }
    }
}
