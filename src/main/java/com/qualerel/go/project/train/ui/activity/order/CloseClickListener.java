/*
 * Click handler that closes the price detail activity it was built with. The finish call sits
 * between the enter and exit calls of the click-trace engine so the tap is recorded.
 */
package com.qualerel.go.project.train.ui.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    final OrderDetailPriceActivity activity;

    CloseClickListener(OrderDetailPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
