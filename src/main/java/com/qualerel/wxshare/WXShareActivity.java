/*
 * Hosts a share panel view passed through a static map. The caller registers the view under a
 * launch token and starts this activity with that token in the launch_time extra. onCreate then
 * removes the view from the map, gives it this activity and initializes it.
 */
package com.qualerel.wxshare;

import android.app.Activity;
import android.os.Bundle;

import com.qualerel.wxshare.c.BaseShareView;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享面板的宿主界面，按启动标记(launch_time)找到登记的分享视图
 */
public class WXShareActivity extends Activity {
    /**
     * Accessed only while synchronized on the map itself; registering the same token again
     * replaces the earlier view.
     */
    private static final Map<String, BaseShareView> views = new HashMap<>();

    private BaseShareView view;

    public static void register(String launchTime, BaseShareView view) {
        synchronized (views) {
            views.put(launchTime, view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (views) {
            // Removing the entry makes each registration usable once, and the map no longer holds
            // the view after the handover.
            view = views.remove(getIntent().getStringExtra("launch_time"));
        }
        if (view == null) {
            finish();
            return;
        }
        view.setActivity(this);
        view.init();
    }

    @Override
    public void onBackPressed() {
        // 返回true表示视图正在执行退出动画，动画结束后自行关闭
        if (view != null && view.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
