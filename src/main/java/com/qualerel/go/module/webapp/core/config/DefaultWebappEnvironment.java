/*
 * Fallback environment in effect until a real one is set: no application or activity class, every
 * activity refused, debug off, no properties, version 1.0.0, and setParam does nothing.
 */
package com.qualerel.go.module.webapp.core.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 默认的用作占位的对象
 */
public class DefaultWebappEnvironment implements WebappEnvironment{


    @Override
    public Application getApplication() {
        return null;
    }

    @Override
    public Class getActivityClass() {
        return null;
    }

    @Override
    public boolean isActivityAllowed(Activity activity) {
        return false;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getProperty(String key) {
        return null;
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public void setParam(Context context, String key, Object params) {

    }
}
