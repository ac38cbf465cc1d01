/*
 * Write side of the cache store chain: text or a typed object.
 */
package com.qualerel.cache.store;

import java.lang.reflect.Type;

public interface Writer {

    boolean write(String path, String content);

    boolean write(String path, Object obj, Type type);
}
