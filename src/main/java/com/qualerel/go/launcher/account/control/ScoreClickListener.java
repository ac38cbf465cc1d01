/*
 * Forwards clicks on the score label to AboutMeController.onScoreClicked, passing the activity
 * captured at creation, between NBSEventTraceEngine enter and exit calls.
 */
package com.qualerel.go.launcher.account.control;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.component.activity.BaseActivity;

@NBSInstrumented
final class ScoreClickListener implements View.OnClickListener {
    private final AboutMeController controller;
    private final BaseActivity activity;

    ScoreClickListener(AboutMeController controller, BaseActivity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        controller.onScoreClicked(activity, v);
        // Reached only when the controller call returns without throwing.
        NBSEventTraceEngine.onClickEventExit();
    }
}
