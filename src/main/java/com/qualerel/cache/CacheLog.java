/*
 * Writes formatted messages to the Android log at ASSERT priority, only while the static flag is
 * true.
 */
package com.qualerel.cache;

import android.util.Log;

public class CacheLog {

    public static boolean enabled = false;

    public static void log(String tag, String fmt, Object... args) {
        if (!enabled) {
            return;
        }
        Log.println(Log.ASSERT, tag, String.format(fmt, args));
    }
}
