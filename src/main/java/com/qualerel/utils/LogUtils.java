/*
 * Wraps android.util.Log in static methods that write only while a process-wide flag is on. The
 * flag is off until setEnabled(true) is called.
 */
package com.qualerel.utils;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 封装Log
 */
@NBSInstrumented
public class LogUtils {
    private static String TAG = "TC_Logcat";
    /**
     * Shared by every method; each call reads it at the moment it runs, so toggling it affects
     * later calls at once.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void errorFormat(String tag, String formatMsg, Object... objects) {
        // String.format runs before error checks the flag, so the message is built, and a bad
        // format string throws, even while logging is disabled.
        error(tag, String.format(formatMsg, objects));
    }

}
