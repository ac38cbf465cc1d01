/*
 * Process-wide singleton that forwards every WebappEnvironment call to the current environment.
 * That environment starts as DefaultWebappEnvironment until setEnvironment replaces it. The
 * instance is built on the first getInstance call through a nested holder class, so class
 * initialization makes its creation thread-safe.
 */
package com.qualerel.go.module.webapp.core.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 单利模式维护当前内容
 */
public class WebappEnvironmentHolder implements WebappEnvironment{
    private DefaultWebappEnvironment defaultEnvironment = new DefaultWebappEnvironment();
    private WebappEnvironment environment = defaultEnvironment;

    private static class SingletonHolder {
        public static WebappEnvironmentHolder instance = new WebappEnvironmentHolder();
    }

    public static WebappEnvironmentHolder getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public String getVersion() {
        return environment.getVersion();
    }

    @Override
    public String getProperty(String key) {
        return environment.getProperty(key);
    }

    @Override
    public void setParam(Context context, String key, Object params) {
        environment.setParam(context, key, params);
    }

    public void setEnvironment(WebappEnvironment environment) {
        // A null argument is ignored, so environment is never null and the forwarding methods need
        // no check.
        if (null != environment) {
            this.environment = environment;
        }
    }

    @Override
    public boolean isActivityAllowed(Activity activity) {
        return environment.isActivityAllowed(activity);
    }

    @Override
    public boolean isDebug() {
        return environment.isDebug();
    }


    @Override
    public Application getApplication() {
        return environment.getApplication();
    }

    @Override
    public Class getActivityClass() {
        return environment.getActivityClass();
    }
}
