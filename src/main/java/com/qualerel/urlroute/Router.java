/*
 * Static entry point for routing. bundleRoute and urlRoute create one-shot routers. initRouter
 * reads a RouteMeta annotation to set the default scheme and load route rules from an XML
 * resource. registerActions registers interceptors declared in a RouteModule annotation. debug and
 * globalListener are package state that the routers read.
 */
package com.qualerel.urlroute;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.urlroute.annotation.RouteMeta;
import com.qualerel.urlroute.annotation.RouteModule;
import com.qualerel.urlroute.core.RouteUri;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.interceptor.InterceptorRegistry;
import com.qualerel.urlroute.core.interceptor.ignored;
import com.qualerel.urlroute.listener.RouteListener;
import com.qualerel.urlroute.parse.RuleRegistry;

/**
 * 路由通信中心
 */
public class Router {

    /**
     * When true, BaseRouter logs every routing error before forwarding it.
     */
    static boolean debug = false;
    /**
     * UrlRouter calls this when its URL is empty or does not parse into a valid route.
     */
    static RouteListener globalListener;

    /**
     * Bundle路由分发
     * @param config 路由配置
     * @return BundleRouter
     * @see BundleRouter
     */
    public static BundleRouter bundleRoute(RouteConfig config) {
        return new BundleRouter(config);
    }

    /**
     * URL路由分发
     * @param url url地址
     * @return UrlRouter
     * @see UrlRouter
     */
    public static UrlRouter urlRoute(String url) {
        return new UrlRouter(url);
    }

    /**
     * 注册路由Map表
     * @param context 环境变量
     * @param configCls RouteConfig定义类 @see {@link RouteConfig}
     */
    public static void initRouter(Context context, Class<?> configCls) {
        RouteMeta routeMeta = configCls.getAnnotation(RouteMeta.class);
        if(null != routeMeta) {
            RouteUri.setDefaultScheme(routeMeta.project());
            String xmlName = routeMeta.module();
            if(!TextUtils.isEmpty(xmlName)) {
                // The module value names an XML resource that is looked up by name in the app
                // package. getIdentifier returns 0 when no resource has that name.
                RuleRegistry.getInstance().load(context, context.getResources().getIdentifier(xmlName, "xml", context.getPackageName()));
            }
        }
    }

    /**
     * 注册全局监听器：URL 无法解析时回调
     * @param listener 默认监听器 {@link RouteListener}
     */
    public static void setGlobalListener(RouteListener listener) {
        globalListener = listener;
    }

    /**
     * 注册注解中声明的拦截器
     * @param moduleCls 包含扫描类型的所在类
     */
    public static void registerActions(Class<?> moduleCls) {
        RouteModule router = moduleCls.getAnnotation(RouteModule.class);
        if(null == router) { return; }
        String[]     schemes      = router.paths();
        Class<? extends Interceptor>[] interceptors = router.interceptors();
        // Pairs paths[i] with interceptors[i] up to the shorter array. For example, 3 paths and 2
        // interceptors register only the first two pairs.
        int          length       = Math.min(interceptors.length, schemes.length);
        for(int i = 0; i < length; i++) {
            // Entries set to ignored.class are skipped.
            if(interceptors[i] != ignored.class) {
                InterceptorRegistry.getInstance().registerNamed(schemes[i], interceptors[i]);
            }
        }
        // Handlers are registered without a path.
        Class<? extends Interceptor>[] actions = router.handlers();
        for(int i = 0, len = actions.length; i < len; ++i) {
            if(actions[i] != ignored.class) {
                InterceptorRegistry.getInstance().register(actions[i]);
            }
        }
    }

}
