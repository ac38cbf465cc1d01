// Stand-in for the Alipay SDK's payment task (billing): pay() answers unpaid, the raw result
// "resultStatus={6001};memo={};result={}" (the user left without paying). Only a test's own call to
// setResultStatus may make it answer another status, e.g. "9000" for paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String UNPAID = "6001";
    private static volatile String resultStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo and showLoading are ignored and no payment screen opens, unlike Alipay's SDK,
     * which runs the payment for the order.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }

    /** For tests only: the status the next payments answer; null restores unpaid. */
    public static void setResultStatus(String status) {
        resultStatus = status == null ? UNPAID : status;
    }
}
