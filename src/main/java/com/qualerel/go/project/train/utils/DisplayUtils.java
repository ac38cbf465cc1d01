/*
 * Converts dp to pixels and reads the screen and status bar sizes. It falls back to fixed values
 * when there is no context or the lookup fails.
 */
package com.qualerel.go.project.train.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.support.core.util.log.error.trace.ExceptionLogger;

public final class DisplayUtils {
    public static int dpToPx(Context context, float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: density 2.75 and 10 dp give
        // 27.5 + 0.5 = 28.
        return (int) ((context.getResources().getDisplayMetrics().density * value) + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            // Without a context the height defaults to 1920, and the width below defaults to 1280.
            return 1920;
        }
        // "window" is the value of Context.WINDOW_SERVICE.
        WindowManager wm = (WindowManager) context.getSystemService("window");
        DisplayMetrics lDisplayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(lDisplayMetrics);
        return lDisplayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService("window");
            DisplayMetrics lDisplayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(lDisplayMetrics);
            return lDisplayMetrics.widthPixels;
        }
        return 1280;
    }

    public static int getStatusBarHeight(Context context) {
        int tempResId;
        try {
            // Reads the hidden framework dimension id by reflection
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            tempResId = Integer.parseInt(clazz.getField("status_bar_height").get(clazz.newInstance()).toString());
            return context.getResources().getDimensionPixelSize(tempResId);
        } catch (Exception lE) {
            ExceptionLogger.printStackTrace(lE);
            // Callers get -1 whenever the reflective lookup fails, so they must treat a negative
            // height as unknown.
            return -1;
        }
    }
}
