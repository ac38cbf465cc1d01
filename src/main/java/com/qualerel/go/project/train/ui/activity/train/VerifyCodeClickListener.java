/*
 * Forwards a view click to the verify-code activity's onViewClicked, bracketed by
 * NBSEventTraceEngine enter and exit calls so the click is recorded as a traced event around the
 * handler.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class VerifyCodeClickListener implements View.OnClickListener {
    private final TrainRegister12306VerifyCodeActivity mActivity;

    VerifyCodeClickListener(TrainRegister12306VerifyCodeActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        mActivity.onViewClicked(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
