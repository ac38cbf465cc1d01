/*
 * Callback that delivers a single string key and its string value.
 */
package com.qualerel.go.project.hotel.callback;

/**
 * 键值对信息回调
 */
public interface KeyValueListener {

    public void onKeyValue(String key, String value);
}
