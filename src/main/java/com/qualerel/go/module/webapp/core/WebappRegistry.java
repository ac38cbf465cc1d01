/*
 * Two process-wide maps, objectStore and sharedStore, let components hand objects to each other by
 * string key. Both follow the same rules: a put never overwrites an existing key, and empty or
 * null keys read as absent on get and are ignored on remove. Neither map is synchronized.
 */
package com.qualerel.go.module.webapp.core;

import android.text.TextUtils;

import java.util.HashMap;

public class WebappRegistry {
    private static HashMap<String, Object> objectStore = new HashMap<>();
    private static HashMap<String, Object> sharedStore = new HashMap<>();

    public static Object getObject(String key) {
        if ( !TextUtils.isEmpty(key) ) {
            return objectStore.get(key);
        }
        return null;
    }

    public static boolean putObject(String key, Object obj) {
        boolean result = false;
        // containsObject counts an empty key as present, so such a put returns false; to replace a
        // value, remove its key first.
        if ( !containsObject(key) ) {
            objectStore.put(key, obj);
            result = true;
        }
        return result;
    }

    private static boolean containsObject(String key) {
        return TextUtils.isEmpty(key) || objectStore.containsKey(key);
    }

    private static boolean containsShared(String key){
        return TextUtils.isEmpty(key) || sharedStore.containsKey(key);
    }

    public static void removeObject(String key) {
        if ( !TextUtils.isEmpty(key) ) {
            objectStore.remove(key);
        }
    }

    public static boolean putShared(String key, Object shared) {
        boolean result = false;
        if ( !containsShared(key) ) {
            sharedStore.put(key, shared);
            result = true;
        }
        return result;
    }

    public static Object getShared(String key){
        if ( !TextUtils.isEmpty(key) ) {
            return sharedStore.get(key);
        }
        return null;
    }
    public static void removeShared(String key){
        if ( !TextUtils.isEmpty(key) ) {
            sharedStore.remove(key);
        }
    }
}
