/*
 * The same result-reporting wrapper, for LoginRegisterNewActivity. A login success sets a flag,
 * and destruction posts the outcome string on the default EventBus. The start, stop, post-create
 * and post-resume hooks notify NBS tracing before calling super.
 */
package com.qualerel.go.launcher.ui.activity;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public final class InterceptLoginRegisterNewActivity extends LoginRegisterNewActivity implements TraceFieldInterface {

    /**
     * Defaults to false, so any exit without onLoginSuccess reports "failed".
     */
    boolean loginSucceeded = false;

    @Override
    protected void onLoginSuccess() {
        super.onLoginSuccess();
        // Set after super, so the flag stays false if the parent's handler throws.
        loginSucceeded = true;
    }

    /**
     * Sent after super.onDestroy, as the string "success" or "failed", through
     * EventBus.getDefault().post.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(loginSucceeded ? "success" : "failed");
    }

    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    /**
     * Start and stop pass the class name to NBSApplicationStateMonitor before the normal lifecycle
     * step.
     */
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
