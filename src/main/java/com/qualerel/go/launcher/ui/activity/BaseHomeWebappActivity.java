/*
 * A base activity that hands its results, new intents, pause, resume, destroy and back presses to
 * one WebappManager. It also sets a transparent full-screen status bar on create.
 */
package com.qualerel.go.launcher.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.webapp.core.WebappManager;
import com.qualerel.go.module.webapp.core.utils.hooks.CoreProvider;
import com.qualerel.go.statusbar.StatusBarUtil;

/**
 * BaseActivity for webapp
 */
public abstract class BaseHomeWebappActivity extends BaseActivity implements CoreProvider {
    private WebappManager webappController;

    @Override
    public synchronized WebappManager getCore() {
        if (null == webappController) {
            webappController = new WebappManager(this);
        }
        return webappController;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to super first, then to the manager.
        getCore().dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The manager sees the back press first; the default back handling runs only when it
        // returns false.
        if (!getCore().dispatchBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸状态栏
        StatusBarUtil.setStatusBarFull(this, true, Color.TRANSPARENT, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getCore() builds a manager here if none existed yet, so destroy always runs on some
        // instance.
        getCore().destroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getCore().dispatchNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getCore().dispatchPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards to super; the manager is not told about permission results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCore().dispatchResume();
    }

    /**
     * Drops the saved fragment state so fragments are not restored.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != outState) {
            outState.remove("android:support:fragments");
        }
    }
}
