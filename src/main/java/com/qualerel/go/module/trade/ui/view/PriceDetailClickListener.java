/*
 * Click listener for the price detail popup's content view; it calls the window's onOutsideClick,
 * which dismisses it, wrapped in NBSEventTraceEngine enter and exit calls for click tracing.
 */
package com.qualerel.go.module.trade.ui.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PriceDetailClickListener implements View.OnClickListener {
    private final TradeOrderPriceDetailPopupWindow window;

    PriceDetailClickListener(TradeOrderPriceDetailPopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        window.onOutsideClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
