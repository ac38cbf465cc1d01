/*
 * A login screen variant that remembers whether a login succeeded and, when destroyed, posts
 * "success" or "failed" on the default EventBus. The remaining overrides report lifecycle events
 * to the NBS tracing classes before calling super.
 */
package com.qualerel.go.launcher.ui.activity;

import android.os.Bundle;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public final class InterceptLoginRegisterActivity extends LoginRegisterActivity implements TraceFieldInterface {

    /**
     * Stays false unless onLoginSuccess runs, so closing the screen without logging in posts
     * "failed".
     */
    boolean loginSucceeded = false;

    @Override
    protected void onLoginSuccess() {
        super.onLoginSuccess();
        // 登陆成功
        loginSucceeded = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 登陆注册页面销毁，返回是否登陆成功结果
        EventBus.getDefault().post(loginSucceeded ? "success" : "failed");
    }

    /**
     * Each hook below reports the class name to tracing first, then runs the normal lifecycle
     * step.
     */
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
