/*
 * Click listener that forwards each click to the train result fragment's onButtonClick, wrapped
 * between NBSEventTraceEngine enter and exit calls so the tracing library records the event around
 * the handler.
 */
package com.qualerel.go.module.trade.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TrainFragmentClickListener implements View.OnClickListener {
    private final TradeQueryResultTrainFragment fragment;

    TrainFragmentClickListener(TradeQueryResultTrainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onButtonClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
