// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.bridge;

public enum ReactMarkerConstants {
    RUN_JS_BUNDLE_END
}
