/*
 * Lets React Native run gateway requests in two steps through the TCNetwork module. create builds
 * a request from url, serviceName, needCache and param, stores it under its request key and
 * resolves the Promise with that key; post looks the key up and executes the request
 * asynchronously, reporting through success and failure callbacks. Every outcome removes the key,
 * and so does cancel, so each key serves one execution. GatewayRequest turns relative URLs into
 * full ones, attaches shared credential headers and maps needCache to a cache policy.
 */
package com.qualerel.go.rn.module;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableMap;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestExecutor;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.RequestManagerHolder;
import com.qualerel.netframe.cache.CachePolicy;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.serv.gateway.GatewayService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 此类是RN里所有网络请求引入的类
 */

public class TCNetworkModule extends ReactContextBaseJavaModule {
    /**
     * Pending requests by request key; a ConcurrentHashMap because entries are added from bridge
     * calls and removed from request callbacks.
     */
    private final Map<String, NetRequest> mRequestMap;

    private final RequestExecutor mTaskWrapper;

    public TCNetworkModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mRequestMap = new ConcurrentHashMap<>();
        // The shared request executor, used both to run requests and to cancel them.
        mTaskWrapper = RequestManagerHolder.getInstance();
    }

    @Override
    public String getName() {
        return "TCNetwork";
    }

    /**
     * The cast assumes a ReadableNativeMap; any other ReadableMap implementation throws
     * ClassCastException.
     */
    private static Map<String, Object> convertToMap(ReadableMap readableMap) {
        return ((ReadableNativeMap) readableMap).toHashMap();
    }

    @ReactMethod
    public void create(final ReadableMap requet, Promise promise) {

        String url = requet.getString("url");
        String serviceName = requet.getString("serviceName");
        boolean needCache = requet.getBoolean("needCache");
        ReadableMap param = requet.getMap("param");
        Log.e("url", "url:" + url);
        Log.e("url", "serviceName:" + serviceName);
        Log.e("url", "needCache:" + needCache);

        final NetRequest gatewayTask = RequestFactory.create(new GatewayRequest(requet.getString("url"),
                        requet.getString("serviceName"),
                        requet.getBoolean("needCache")),
                convertToMap(requet.getMap("param")));
        final String key = gatewayTask.getRequestKey();
        mRequestMap.put(key, gatewayTask);
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("key", key);
        writableMap.putString("hello", "world");
        // JavaScript receives the key as a plain string and must pass it to post or cancel.
        promise.resolve(key);
    }

    @ReactMethod
    public void post(final String key, final Callback successBl, final Callback failBl) {
        // An unknown or already finished key does nothing, and neither callback is invoked.
        if (mRequestMap.containsKey(key)) {
            // 存在才发请求
            final NetRequest data = mRequestMap.get(key);
            HotelRequestContext hotelRequestContext = new HotelRequestContext() {
                @Override
                public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                    // check the time.
                    long start = System.currentTimeMillis();
                    // remove this request from request list.
                    mRequestMap.remove(key);
                    // Business errors go to the success callback with the raw response content, so
                    // JavaScript must inspect the body to tell them apart from a success.
                    successBl.invoke(jsonResponse.getResponseContent());
                    Log.e("ReactNativeJS", String.format("onBizError : %s , %s", Thread.currentThread().getName(), System.currentTimeMillis() - start));

                }

                @Override
                public void onCanceled(CancelInfo cancelInfo) {
                    long start = System.currentTimeMillis();
                    // remove this request from request list.
                    mRequestMap.remove(key);
                    // Cancellation and transport errors use failBl: this path passes the cancel
                    // description, and onError passes the error code.
                    failBl.invoke(cancelInfo.getDesc());
                    Log.e("ReactNativeJS", String.format("onCanceled : %s , %s", Thread.currentThread().getName(), System.currentTimeMillis() - start));


                }

                @Override
                public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                    long start = System.currentTimeMillis();
                    // remove this request from request list.
                    mRequestMap.remove(key);
                    failBl.invoke(errorInfo.getCode());
                    Log.e("ReactNativeJS", String.format("onError : %s , %s", Thread.currentThread().getName(), System.currentTimeMillis() - start));

                }

                @Override
                public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                    long start = System.currentTimeMillis();
                    // remove this request from request list.
                    mRequestMap.remove(key);
                    successBl.invoke(jsonResponse.getResponseContent());
                    Log.e("ReactNativeJS", String.format("onSuccess : %s , %s", Thread.currentThread().getName(), System.currentTimeMillis() - start));

                }
            };
            mTaskWrapper.executeAsync(data, hotelRequestContext);
        }
    }

    @ReactMethod
    public void cancel(String key) {
        // Cancels by key and then drops the entry; if onCanceled also fires, its second remove has
        // no effect.
        mTaskWrapper.cancelRequest(key);
        mRequestMap.remove(key);
    }


    private static class GatewayRequest extends GatewayService {

        GatewayRequest(String url, String serviceName, boolean needCache) {
            // Example: url "user/info" becomes ClientConfig.baseUrl + "user/info", and needCache
            // true selects cache policy 32 instead of 16.
            super(resolveUrl(url), defaultHeaders(), serviceName, cacheOption(needCache));
        }

        private static CachePolicy cacheOption(boolean needCache) {
            return CachePolicy.of(needCache ? 32 : 16);
        }

        // 非http(s)开头的地址拼接默认的服务地址
        private static String resolveUrl(String input) {
            if (!input.matches("http(|s)://.*?")) {
                return ClientConfig.baseUrl + input;
            }
            return input;
        }

        private static RealHeaders defaultHeaders() {
            // Headers come from the shared ChainContext credentials, one set per request.
            return ChainContext.getChainProvider().getCredentials().getHeaders();
        }
    }

}
