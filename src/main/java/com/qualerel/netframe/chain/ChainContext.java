/*
 * Holds the single process-wide configuration of the gateway layer and hands out objects built
 * from it. init must run first: it stores the application context, provider and monitor and fills
 * the two connection policies, and only the first call has any effect. After that, getSession
 * pairs a policy with a new HTTP task and the monitor, and the provider accessors throw
 * ChainNotSetException while any part of the provider is missing. The header factory reads the
 * same provider to build and sign each request head.
 */
package com.qualerel.netframe.chain;

import android.content.Context;

import com.qualerel.net.HttpTask;
import com.qualerel.net.impl.okhttp.OKHttpTask;
import com.qualerel.netframe.client.ConnectionPolicy;
import com.qualerel.netframe.client.NetClient;
import com.qualerel.netframe.monitor.RequestMonitor;
import com.qualerel.netframe.wrapper.gateway.entity.RequestHead;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * 微内核业务入口，通过传入{@link ChainProvider}以及{@link com.qualerel.netframe.monitor.RequestMonitor}的子类来对微内核不同场景进行统一定制管理。
 * {@link ChainProvider} 主要管理微内核业务中的参数、身份、设备等，通过开放{@link com.qualerel.netframe.wrapper.gateway.entity.RequestHead}生成方式来定制
 *
 */
public class ChainContext {

    /**
     * session对应的种类：前台、后台
     */
    public enum Type {
        // 前台任务
        FOREGROUND,
        // 后台任务
        BACKGROUND
    }

    private Context context;
    private ChainProvider chainProvider;
    private RequestMonitor monitor;
    private boolean initialized = false;
    /**
     * Filled only by doInit; until then it is empty and getConfig returns null for both types.
     */
    private final HashMap<Type, ConnectionPolicy> configs = new HashMap<>();
    /**
     * Default head builder: it stamps the current time in milliseconds, copies account ID and
     * version from the provider's AppInfo, sets the service name and computes digitalSign last,
     * once those fields are set. It reads chainProvider without a check, so it is handed out only
     * through requireHeaderFactory.
     */
    private ChainProvider.HeaderFactory headerFactory = new ChainProvider.HeaderFactory()
    {
        @Override
        public RequestHead createHead(String serviceName)
        {
            RequestHead productHead = new RequestHead();
            productHead.reqTime = String.valueOf(System.currentTimeMillis());
            productHead.accountID = chainProvider.getAppInfo().getAccountId();
            productHead.version = chainProvider.getAppInfo().getVersion();
            productHead.serviceName = serviceName;
            productHead.digitalSign = productHead.sign(chainProvider.getAppInfo().getSignKey());
            return productHead;
        }
    };

    /**
     * The instance is created when Holder is first loaded, on the first call to any static
     * accessor, and the JVM runs that class initialization once.
     */
    private static class Holder {
        private static final ChainContext INSTANCE = new ChainContext();
    }

    private ChainContext() {
    }

    /**
     * 获取网络通信session对象
     */
    public static NetClient getSession(Type type) {
        // Each call builds a fresh NetClient and task; nothing is cached per type.
        return Holder.INSTANCE.createSession(type);
    }

    /**
     * 微内核初始化
     *
     * @param context       上下文，一般用Application来初始化
     * @param chainProvider 提供参数、身份、设备等接口
     * @param monitor       网络请求监控接口，如日志，耗时等监控
     */
    public static void init(Context context, ChainProvider chainProvider, RequestMonitor monitor) {
        Holder.INSTANCE.doInit(context, chainProvider, monitor);
    }

    /**
     * 提供netframe层http所需要使用的任务类
     */
    public static HttpTask getTask() {
        // Each call returns a new task carrying the default hostname verifier and the TLS socket
        // factory from SslDefaults.
        return Holder.INSTANCE.createTask(false);
    }

    /**
     * 提供发送器的配置参数
     */
    public static ConnectionPolicy getConfig(Type type) {
        return Holder.INSTANCE.findConfig(type);
    }

    /**
     * 提供微内核网关中公共参数、需要的身份、设备等接口
     */
    public static ChainProvider getChainProvider() {
        return Holder.INSTANCE.requireChainProvider();
    }

    /**
     * 以下提供给微内核网关内部使用
     */

    public static ChainProvider.HeaderFactory getHeaderFactory() {
        return Holder.INSTANCE.requireHeaderFactory();
    }

    /**
     * 提供微内核当前的业务上下文
     */
    public static Context getAppContext() {
        return Holder.INSTANCE.getContext();
    }

    private void doInit(Context context, ChainProvider chainProvider, RequestMonitor monitor) {
        // Later calls return here and their arguments are ignored.
        if (initialized) {
            return;
        }

        // Keeps the application context rather than the one passed in; a null context throws
        // NullPointerException here, before any state is set.
        this.context = context.getApplicationContext();
        this.chainProvider = chainProvider;
        this.monitor = monitor;

        ConnectionPolicy fgConfig = new ConnectionPolicy(Type.FOREGROUND.name(), 60, 7);
        ConnectionPolicy bgConfig = new ConnectionPolicy(Type.BACKGROUND.name(), 20, 3);
        configs.put(Type.FOREGROUND, fgConfig);
        configs.put(Type.BACKGROUND, bgConfig);

        // Set last, so an exception above leaves the instance uninitialized and init can be called
        // again.
        initialized = true;
    }

    private NetClient createSession(Type type) {
        // Before init, both the policy and the monitor passed here are null.
        return new NetClient(findConfig(type), createTask(true), monitor);
    }

    private HttpTask createTask(boolean ignoreSsl) {
        HttpTask task = new OKHttpTask();
        // Fixed timeouts: 5 seconds to connect and 40 seconds to read.
        task.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
        task.setReadTimeout(40000, TimeUnit.MILLISECONDS);
        if (!ignoreSsl) {
            task.setHostnameVerifier(SslDefaults.getHostnameVerifier());
            task.setSSLSocketFactory(SslDefaults.createSocketFactory());
        }

        return task;
    }

    private ConnectionPolicy findConfig(Type type) {
        return configs.get(type);
    }

    private void checkProvider() {
        // The getters are called again on every check, so all three must return non-null each
        // time, not only at init.
        if (chainProvider == null ||
                chainProvider.getCredentials() == null ||
                chainProvider.getAppInfo() == null ||
                chainProvider.getParams() == null
                ) {
            throw new ChainNotSetException();
        }
    }

    public ChainProvider requireChainProvider() {
        checkProvider();
        return chainProvider;
    }

    public ChainProvider.HeaderFactory requireHeaderFactory() {
        checkProvider();
        return headerFactory;
    }

    public Context getContext() {
        return context;
    }

    static class SslDefaults {

        /**
         * Captured once when SslDefaults is initialized; a default verifier set on
         * HttpsURLConnection later is not picked up.
         */
        private static final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

        public static HostnameVerifier getHostnameVerifier() {
            return defaultVerifier;
        }

        public static SSLSocketFactory createSocketFactory() {
            SSLSocketFactory factory = null;
            // Null key and trust managers make SSLContext.init use the platform defaults; if
            // getting or initializing the context throws, the method returns null instead of
            // propagating the exception.
            try {
                SSLContext sc = SSLContext.getInstance("TLS");
                // 使用系统默认的证书校验
                sc.init(null, null, new SecureRandom());
                factory = sc.getSocketFactory();
            } catch (Exception e) {
                factory = null;
            }
            return factory;
        }
    }
}
