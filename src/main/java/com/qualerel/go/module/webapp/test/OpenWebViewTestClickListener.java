/*
 * Click handler that starts WebViewTestActivity from the WebViewTest2Activity it was built with;
 * the type of its field ties it to that one activity.
 */
package com.qualerel.go.module.webapp.test;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenWebViewTestClickListener implements View.OnClickListener {
    /**
     * Serves as both the Intent's source context and the caller of startActivity.
     */
    final WebViewTest2Activity activity;

    OpenWebViewTestClickListener(WebViewTest2Activity webViewTest2Activity) {
        this.activity = webViewTest2Activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the click, so the trace engine records the activity
        // start in between.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, WebViewTestActivity.class);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
