/*
 * Application subclass that turns on multidex in attachBaseContext, before the rest of the app
 * loads. On creation it stores itself in a static field, registers routes for this class, starts
 * the app initializer module through the router, and sets up React Native bundle updates.
 * getApplication returns null until onCreate has run.
 */
package com.qualerel.go.component.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.qualerel.go.config.urlbridge.InitializerBridge;
import com.qualerel.rn.update.ReactBundleManager;
import com.qualerel.urlroute.Router;
import com.qualerel.urlroute.annotation.RouteMeta;

/**
 * 应用的Application
 */
@RouteMeta(project = "tcgo", module = "bridge")
public class CustomApplication extends Application {

    public static Application getApplication() {
        return application;
    }

    protected static Application application;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any routing, so code started by the initializer can already reach the
        // application through getApplication.
        application = this;
        //初始化路由信息
        Router.initRouter(this, getClass());
        //路由到App初始化模块
        Router.bundleRoute(InitializerBridge.APP).start(this);

        //初始化react native update
        ReactBundleManager.getInstance().init(getApplicationContext(), 5, true);
    }
}
