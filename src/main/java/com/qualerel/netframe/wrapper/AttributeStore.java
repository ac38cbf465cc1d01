/*
 * Key-value store backing NetCallback.AttributeSource; get returns null for unknown keys, and put
 * replaces any earlier value for the same key.
 */
package com.qualerel.netframe.wrapper;

import com.qualerel.netframe.client.NetCallback;

import java.util.HashMap;

/**
 * 回调参数存储器
 */
public class AttributeStore implements NetCallback.AttributeSource {

    private final HashMap<String, Object> values = new HashMap<>();

    @Override
    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

}
