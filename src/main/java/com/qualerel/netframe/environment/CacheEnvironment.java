/*
 * In-memory response cache for NetClient. Subclasses decide the key for a request and whether a
 * response may be stored. Entries live as long as the environment, with no expiry or size limit.
 * readCache marks a hit with setCacheFlag and saveCache refuses flagged responses, so a response
 * just served from cache is not written back.
 */
package com.qualerel.netframe.environment;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.client.NetCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求缓存环境：子类给出缓存key与可缓存的判断，缓存的响应保存在内存中
 */
public abstract class CacheEnvironment {

    /**
     * Concurrent map because pool threads read and write it at once; a later save under the same
     * key replaces the earlier response.
     */
    private final Map<String, RealResponse> cache = new ConcurrentHashMap<String, RealResponse>();

    /**
     * 请求对应的缓存key
     */
    protected abstract String buildCacheKey(NetRequest request, RealRequest realRequest) throws HttpException;

    /**
     * 响应是否可以缓存
     */
    protected abstract boolean isCacheable(NetRequest request, RealRequest realRequest, RealResponse realResponse, NetCallback.AttributeSource attributes);

    /**
     * 已缓存的响应（标记为来自缓存），没有时为null
     */
    public RealResponse readCache(NetRequest request, RealRequest realRequest) throws HttpException {
        RealResponse response = cache.get(buildCacheKey(request, realRequest));
        if (response != null) {
            // The flag is set on the stored object itself, so the entry in the map carries it from
            // then on.
            response.setCacheFlag();
        }
        return response;
    }

    public void saveCache(NetRequest request, RealRequest realRequest, RealResponse realResponse, NetCallback.AttributeSource attributes) throws HttpException {
        // The key is built only after the cacheability check passes, so uncacheable responses
        // never call buildCacheKey.
        if (!realResponse.getCacheFlag() && isCacheable(request, realRequest, realResponse, attributes)) {
            cache.put(buildCacheKey(request, realRequest), realResponse);
        }
    }
}
