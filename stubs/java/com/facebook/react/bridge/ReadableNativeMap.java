// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A JSON-like object as the bridge hands it over: nested objects are maps, arrays lists, numbers doubles. */
public class ReadableNativeMap implements WritableMap {
    private final HashMap<String, Object> values = new HashMap<>();

    public ReadableNativeMap() {
    }

    public ReadableNativeMap(Map<String, ?> values) {
        this.values.putAll(values);
    }

    @Override
    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    @Override
    public String getString(String name) {
        return (String) values.get(name);
    }

    @Override
    public boolean getBoolean(String name) {
        // A missing key unboxes null and throws NullPointerException, and a non-Boolean value
        // throws ClassCastException, unlike React Native, which throws NoSuchKeyException or
        // UnexpectedNativeTypeException.
        return (Boolean) values.get(name);
    }

    @Override
    public int getInt(String name) {
        return ((Number) values.get(name)).intValue();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ReadableMap getMap(String name) {
        Object value = values.get(name);
        return value == null || value instanceof ReadableMap ? (ReadableMap) value : new ReadableNativeMap((Map<String, ?>) value);
    }

    /**
     * The puts write into the same map the getters read; React Native's own ReadableNativeMap is
     * read-only, and writing belongs to its WritableNativeMap.
     */
    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            map.put(entry.getKey(), toPlain(entry.getValue()));
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static Object toPlain(Object value) {
        if (value instanceof ReadableNativeMap) {
            return ((ReadableNativeMap) value).toHashMap();
        }
        if (value instanceof ReadableNativeArray) {
            return ((ReadableNativeArray) value).toArrayList();
        }
        if (value instanceof Map) {
            return new ReadableNativeMap((Map<String, ?>) value).toHashMap();
        }
        if (value instanceof List) {
            return new ReadableNativeArray((List<?>) value).toArrayList();
        }
        return value;
    }
}
