/*
 * Subscribes each subclass to the default EventBus only while the screen is started, so events
 * posted while it is stopped never reach it. content gives subclasses the window content view to
 * hold loading overlays.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.view.ViewGroup;

import com.qualerel.go.component.activity.ActionBarActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 12306 账号页：显示期间接收 Train12306Manager 发出的结果事件，加载框盖在内容区上
 */
public abstract class Base12306Activity extends ActionBarActivity {

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    ViewGroup content() {
        return (ViewGroup) getWindow().findViewById(android.R.id.content);
    }
}
