package com.qualerel.go.launcher.ui.activity;

import com.qualerel.go.component.activity.BaseActivity;

/**
 * 启动页（炸屏不在此页弹出）
 */
public class SplashActivity extends BaseActivity {
}
