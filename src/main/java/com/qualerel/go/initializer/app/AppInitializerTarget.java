/*
 * A route action that sets up app-wide services from the given Context when invoked. First it
 * registers the login/keyCheck interceptors and a fallback route listener. Then it loads the
 * crypto library and configures the database helper, the gateway request chain, image loading,
 * tracking and the map SDK. Finally it starts location updates and initialises sharing and the
 * webapp host. Everything runs synchronously inside actEvent, in the order written.
 */
package com.qualerel.go.initializer.app;

import android.content.Context;

import com.qualerel.go.initializer.app.database.DatabaseFactory;
import com.qualerel.go.initializer.app.image.PicassoConfig;
import com.qualerel.go.initializer.app.location.MapSdkInitializer;
import com.qualerel.go.initializer.app.net.GatewayInterceptor;
import com.qualerel.go.initializer.app.net.GatewayRequestConfig;
import com.qualerel.go.initializer.app.route.AppRouteListener;
import com.qualerel.go.initializer.app.track.TrackConfigProvider;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.module.share.ShareImageHandler;
import com.qualerel.go.interceptor.KeyCheckInterceptor;
import com.qualerel.go.interceptor.LoginInterceptor;
import com.qualerel.image.ImageLoader;
import com.qualerel.lib.biz.openssl.Crypto;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.track.TrackManager;
import com.qualerel.urlroute.Router;
import com.qualerel.urlroute.annotation.RouteModule;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.wxshare.ShareLauncher;

/**
 * App初始化模块（tcgo://initializer/app）：加密库、数据库、网关、图片加载、统计、定位与地图、微信分享
 */
@RouteModule(paths = {"login", "keyCheck"}, interceptors = {LoginInterceptor.class, KeyCheckInterceptor.class})
public class AppInitializerTarget extends ContextAction {

    @Override
    public void actEvent(Context context, RouteRequest request) {
        // 注册 bridge.xml 中 <interceptor name="login|keyCheck"> 所指的拦截器
        Router.registerActions(getClass());
        // Messages the router cannot resolve from any later route go to AppRouteListener, which
        // opens only web addresses.
        Router.setGlobalListener(new AppRouteListener());
        Crypto.loadLibrary(context);
        DatabaseManager.setOpenHelper(DatabaseFactory.createDatabaseOption(context));
        ChainContext.init(context, new GatewayRequestConfig(context), new GatewayInterceptor(context));
        // The image loader singleton receives a PicassoConfig built from the same context as the
        // other services.
        ImageLoader.getInstance().init(new PicassoConfig(context));
        TrackManager.setListener(new TrackConfigProvider(context));
        MapSdkInitializer.initialize(context);
        // 启动即定位：首页各表单与城市列表读取的定位城市（LocationManager.getLastPlace）由此而来
        LocationManager.getInstance().startLocating();
        // 微信appId 按 WechatLoginFactory 中的隐藏串原样传入（不解码）
        ShareLauncher.getInstance().init("d3hhZTQ0NzllOThhZjdhOGJl", new ShareImageHandler());
        // The webapp host is built from the application context rather than the passed one, so it
        // does not hold the component that fired this route. The cast relies on
        // getApplicationContext returning an Application.
        com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder.getInstance().setEnvironment(new com.qualerel.go.module.webapp.impl.WebappHostImpl((android.app.Application) context.getApplicationContext()));
    }
}
