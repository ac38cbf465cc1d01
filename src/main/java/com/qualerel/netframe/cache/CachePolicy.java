/*
 * Immutable wrapper around an int of option bits; caching is on whenever the 32 bit is set.
 */
package com.qualerel.netframe.cache;

/**
 * 缓存设置：16 不缓存，32 使用缓存（业务成功的响应按请求body缓存在内存中）
 */
public class CachePolicy {

    private static final int FLAG_CACHE = 32;

    private final int options;

    private CachePolicy(int options) {
        this.options = options;
    }

    public static CachePolicy of(int options) {
        return new CachePolicy(options);
    }

    public boolean isCacheEnabled() {
        // Other bits are ignored: 48 (32 plus 16) still enables caching, while 16 alone does not.
        return (options & FLAG_CACHE) != 0;
    }
}
