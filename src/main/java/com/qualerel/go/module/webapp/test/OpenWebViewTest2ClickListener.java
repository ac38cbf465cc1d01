/*
 * Click handler that opens another WebViewTest2Activity from the activity it was built with, with
 * the start inside the trace engine's enter and exit calls.
 */
package com.qualerel.go.module.webapp.test;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenWebViewTest2ClickListener implements View.OnClickListener {
    /**
     * Serves as both the Intent's source context and the caller of startActivity.
     */
    final WebViewTest2Activity activity;

    OpenWebViewTest2ClickListener(WebViewTest2Activity webViewTest2Activity) {
        this.activity = webViewTest2Activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each click stacks a new instance of this same activity.
        activity.startActivity(new Intent(activity, WebViewTest2Activity.class));
        NBSEventTraceEngine.onClickEventExit();
    }
}
