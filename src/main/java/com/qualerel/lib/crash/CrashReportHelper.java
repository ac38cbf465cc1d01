/*
 * Starts Bugly crash reporting for the app and tags reports with a user id. init wraps the channel
 * in a new UserStrategy. initWithStrategy accepts a strategy built by the caller and calls
 * setUserId only after initCrashReport.
 */
package com.qualerel.lib.crash;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashReportHelper {

    public static void init(Context context, String appId, String channel, String userId, boolean debug) {
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
        userStrategy.setAppChannel(channel);
        initWithStrategy(context, appId, userId, debug, userStrategy);
    }

    /**
     * 自定义策略
     */
    public static void initWithStrategy(Context context, String appId, String userId,
                                        boolean debug,
                                        CrashReport.UserStrategy strategy) {
        CrashReport.initCrashReport(context, appId, debug, strategy);
        CrashReport.setUserId(userId);
    }
}
