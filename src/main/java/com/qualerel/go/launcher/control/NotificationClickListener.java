/*
 * Click listener for the order reminder popup that hands the stored order type and context to
 * HomePageOrderNotificationHelper.onNotificationClick.
 */
package com.qualerel.go.launcher.control;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class NotificationClickListener implements View.OnClickListener {
    private final String orderType;
    private final Context context;

    NotificationClickListener(String orderType, Context context) {
        this.orderType = orderType;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handling so the NBS trace engine records the click
        // around it.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        HomePageOrderNotificationHelper.onNotificationClick(orderType, context, v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
