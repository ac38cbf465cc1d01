/*
 * Handles the submit tap of HtiRefundActivity. With no refund reason selected it shows a toast
 * asking for one. Otherwise it records a tracking event carrying the order serial id and the
 * reason's name, then calls submitRefund.
 */
package com.qualerel.go.project.hotel;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.ui.ToastUtils;

@NBSInstrumented
/*Packaged*/ class SubmitRefundClickListener implements View.OnClickListener {
    final HtiRefundActivity activity;

    /*Packaged*/  SubmitRefundClickListener(HtiRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The reason check comes first, so submitRefund is never called while selectedReason is
        // null.
        if (activity.selectedReason == null) {
            ToastUtils.showToast("请选择申请退款原因", activity.mActivity);
        } else {
            // The serial id comes from the activity's extras. The reason's name is read only in
            // this branch, where selectedReason is known to be non-null.
            TrackManager.getInstance(activity.mActivity).trackActivity(activity.mActivity, "f_5015", TrackManager.joinArgs("tijiaotk", activity.extras.getString("orderSerialId"), activity.selectedReason.name));
            activity.submitRefund();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
