/*
 * Forwards a click on a dialog view to LoginRegisterActivity.onDialogClick, passing along the
 * DialogBuilder it was built with. Trace-engine enter and exit calls bracket the forwarded call.
 */
package com.qualerel.go.launcher.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.widget.helper2.DialogFactory.DialogBuilder;

@NBSInstrumented
final class LoginRegisterClickListener implements View.OnClickListener {
    private final DialogBuilder host;

    LoginRegisterClickListener(DialogBuilder host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        LoginRegisterActivity.onDialogClick(host, v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
