/*
 * Click handler tied to a BombScreenActivity: it clears UpdatePopupManager's active key, then
 * finishes that activity, wrapped in the NBS trace enter and exit calls.
 */
package com.qualerel.go.module.bombscreen;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.module.update.UpdatePopupManager;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {

    final BombScreenActivity activity;

    CloseClickListener(BombScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UpdatePopupManager.getInstance().setActiveKey(null);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
