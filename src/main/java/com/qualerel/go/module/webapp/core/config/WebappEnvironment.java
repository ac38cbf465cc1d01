/*
 * Contract the host app implements so webapp components can read its application, settings and
 * allowed activities, and pass parameters back through setParam.
 */
package com.qualerel.go.module.webapp.core.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 环境变量接口，供wv各种组件使用
 */
public interface WebappEnvironment {
    Application getApplication();

    Class getActivityClass();

    boolean isActivityAllowed(Activity activity);

    boolean isDebug();

    String getProperty(String key);

    String getVersion();

    void setParam(Context context, String key, Object params);
}
