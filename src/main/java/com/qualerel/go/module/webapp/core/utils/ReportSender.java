/*
 * Gathers static reporting entry points for package updates, crash bodies, URL pairs, URL check
 * results, events and parameter maps, next to three fixed bucket tables for request and processing
 * time distributions.
 */
package com.qualerel.go.module.webapp.core.utils;

import com.qualerel.go.module.webapp.core.entity.http.reqbody.SaveClientCrashReqBody;
import com.qualerel.go.module.webapp.core.entity.pkgobject.PackageUpdateInfo;
import com.qualerel.go.module.webapp.core.entity.utils.CheckURLResultObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 统计报表类
 */
public class ReportSender {
    //SOA请求成败时间分布
    private static int[] latencyBuckets = {0, 20, 40, 60, 80, 100, 150, 200, 250, 300, 400, 500, 600, 800, 1000, 1500, 2000, 4000, 6000, 10000};
    //请求SOA时间分布
    private static int[] shortLatencyBuckets = {0, 20, 40, 60, 80, 100, 150, 200, 250, 300, 400, 500, 600, 800, 1000};
    //数据处理时间分布
    private static int[] timeBuckets = {0, 50, 100, 150, 200, 250, 300, 400, 500, 600, 800, 1000, 1500, 2000, 3000, 4000, 5000, 6000, 8000, 10000};

    public static void reportPackageUpdate(PackageUpdateInfo packageUpdateInfo) {
    }

    public static void reportCrash(SaveClientCrashReqBody saveClientCrashReqBody) {
    }

    public static void reportUrlPairs(ArrayList<String> oldUrls, ArrayList<String> newUrls) {
    }


    public static void reportUrlChecks(ArrayList<CheckURLResultObject> checkURLResultList) {
    }

    /**
     * Shorthand for reportFullEvent that passes empty strings, not null, for label, value, app
     * version and description.
     */
    public static void reportEvent(String category, String action) {
        reportFullEvent(category, action, "", "", "", "");
    }

    public static void reportFullEvent(String category, String action, String label, String value, String appVer, String desc) {
    }

    /**
     * Four-part event variant without the app version and description that reportFullEvent takes.
     */
    public static void reportEventDetail(String category, String action, String label, String value) {
    }

    public static void reportParams(HashMap<String, String> params) {
    }
}
