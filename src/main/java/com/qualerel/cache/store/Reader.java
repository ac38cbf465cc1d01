/*
 * Read side of the cache store chain: text or a typed object by path.
 */
package com.qualerel.cache.store;

import java.lang.reflect.Type;

public interface Reader {

    /**
     * The stored text, or null when there is none.
     */
    String read(String path);

    /**
     * The stored object, or null when there is none or it cannot be read as type.
     */
    <T> T read(String path, Type type);
}
