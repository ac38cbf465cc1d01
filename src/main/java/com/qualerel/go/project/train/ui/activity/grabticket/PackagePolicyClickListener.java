/*
 * Click listener for the package screen's title line. It opens a fixed policy page in
 * HtmlLocalActivity with an empty title and wraps the launch in the trace engine's enter and exit
 * calls.
 */
package com.qualerel.go.project.train.ui.activity.grabticket;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.project.train.ui.activity.html.HtmlLocalActivity;

/**
 * Click listener that opens a fixed HTML policy page in HtmlLocalActivity.
 */
@NBSInstrumented
class PackagePolicyClickListener implements View.OnClickListener {
    final GrabPackageSettingActivity activity;

    PackagePolicyClickListener(GrabPackageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the click for the trace engine, so exit must follow the
        // launch.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Launches from the held activity rather than from the clicked view's context.
        HtmlLocalActivity.start(this.activity, "", "https://files.example/train/policy/ExclusiveChannel.html");
        NBSEventTraceEngine.onClickEventExit();
    }
}
