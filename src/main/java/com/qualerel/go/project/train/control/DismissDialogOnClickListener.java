/*
 * Click listener that dismisses its dialog through Train12306Manager.dismissDialog, with the call
 * wrapped in the tracing engine's enter and exit hooks. Train12306Manager attaches it in the
 * showMessageDialog overload that takes an OnDismissListener.
 */
package com.qualerel.go.project.train.control;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.widget.helper2.DialogFactory;

@NBSInstrumented
final class DismissDialogOnClickListener implements View.OnClickListener {

    private final DialogFactory.DialogBuilder dialog;

    DismissDialogOnClickListener(DialogFactory.DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Train12306Manager.dismissDialog(dialog, v);
        NBSEventTraceEngine.onClickEventExit();
    }

}
