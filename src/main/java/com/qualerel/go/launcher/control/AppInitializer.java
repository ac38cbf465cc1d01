/*
 * Runs the app's startup work in a fixed order: the monitoring agent, push, the train config
 * route, home page fragment registration and config loading, train and flight data preparation,
 * and a first database session.
 */
package com.qualerel.go.launcher.control;

import android.content.Context;

import com.networkbench.agent.impl.NBSAppAgent;
import com.qualerel.go.helper.HomePageConfigManager;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.entity.bean.DataRepoReady;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.push.core.PushManager;
import com.qualerel.urlroute.Router;

/**
 * App初始化
 */
public class AppInitializer {

    private AppInitializer() {
    }

    private static final class SingletonHolder {
        static final AppInitializer instance = new AppInitializer();
    }

    /**
     * The holder class builds the single instance the first time getInstance is called.
     */
    public static AppInitializer getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * context must be a BaseActivity, since it is cast for loadConfig; the agent and push receive
     * only its application context.
     */
    public void init(Context context) {
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true).start(context.getApplicationContext());

        //初始化消息推送
        PushManager.getInstance().init(context.getApplicationContext());

        //请求火车票配置
        Router.bundleRoute(TrainBridge.REQUEST_TRAIN_CONFIG)
                .start(context);

        //提前注册fragment
        HomePageConfigManager.getInstance()
                .registerFragments();

        HomePageConfigManager.getInstance()
                .loadConfig((BaseActivity) context);

        //提前准备火车票数据
        DataRepoReady.prepareTrainData(context);

        //提前初始化机票配置数据
        DataRepoReady.prepareAirplaneData(context);

        //访问一下数据库，完成初始化的工作
        DatabaseManager.getDaoSession();
    }

}
