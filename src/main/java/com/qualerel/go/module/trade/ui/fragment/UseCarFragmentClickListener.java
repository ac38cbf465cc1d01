/*
 * Shared stateless click listener that passes the clicked view to the use-car fragment's static
 * onChangeCarClick, bracketed by NBSEventTraceEngine enter and exit calls; INSTANCE is its only
 * instance.
 */
package com.qualerel.go.module.trade.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class UseCarFragmentClickListener implements View.OnClickListener {
    static final View.OnClickListener INSTANCE = new UseCarFragmentClickListener();

    private UseCarFragmentClickListener() {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        TradeQueryResultUseCarFragment.onChangeCarClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
