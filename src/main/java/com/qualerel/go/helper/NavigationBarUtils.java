/*
 * Asks the platform's own "android" resources whether a software navigation bar is configured and
 * how tall it is in pixels.
 */
package com.qualerel.go.helper;

import android.content.Context;
import android.content.res.Resources;

/**
 * 虚拟导航栏工具
 */
public final class NavigationBarUtils {

    private NavigationBarUtils() {
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the platform has no such resource, so a missing entry
        // yields false instead of a lookup failure.
        return id > 0 && res.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // The same zero-id guard applies here: a device without the dimen reports a height of 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
