/*
 * A clickable text span that forwards each click to an optional View.OnClickListener, bracketing
 * the call with the click-trace engine's enter and exit hooks.
 */
package com.qualerel.go.project.hotel.query;

import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ClickableLinkSpan extends ClickableSpan {
    private String text;
    private View.OnClickListener listener;

    public ClickableLinkSpan(String text, View.OnClickListener listener) {
        super();
        this.text = text;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // Enter and exit run even when no listener is set, so every traced click is both opened
        // and closed.
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        if (null != listener) {
            listener.onClick(widget);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
