// Stands in for React Native (com.facebook.react); its native bridge cannot load on a JVM, so nothing renders and no JavaScript runs.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReadableNativeArray implements ReadableArray {
    private final List<Object> values;

    public ReadableNativeArray(List<?> values) {
        this.values = new ArrayList<Object>(values);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ReadableMap getMap(int index) {
        Object value = values.get(index);
        return value == null || value instanceof ReadableMap ? (ReadableMap) value : new ReadableNativeMap((Map<String, ?>) value);
    }

    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : values) {
            list.add(ReadableNativeMap.toPlain(value));
        }
        return list;
    }
}
