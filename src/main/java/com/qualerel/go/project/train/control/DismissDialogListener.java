/*
 * Click listener that forwards a tap to Train12306Manager.closeDialog, which dismisses the wrapped
 * dialog. The call sits between the tracing engine's enter and exit hooks so the click is
 * recorded; showMessageDialog's plain overload attaches it.
 */
package com.qualerel.go.project.train.control;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.widget.helper2.DialogFactory;

@NBSInstrumented
final class DismissDialogListener implements View.OnClickListener {

    private final DialogFactory.DialogBuilder dialog;

    DismissDialogListener(DialogFactory.DialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Train12306Manager.closeDialog(dialog, v);
        NBSEventTraceEngine.onClickEventExit();
    }

}
