/*
 * Null-tolerant collection checks: a null collection counts as empty with size zero, so callers
 * need no separate null test.
 */
package com.qualerel.utils;

import java.util.Collection;

/**
 * 集合
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * null 的大小为 0
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
