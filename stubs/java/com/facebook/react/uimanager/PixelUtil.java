// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.uimanager;

import android.content.res.Resources;

public class PixelUtil {
    public static float toPixelFromDIP(double value) {
        return (float) (value * Resources.getSystem().getDisplayMetrics().density);
    }
}
