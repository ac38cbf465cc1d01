/*
 * Keeps tracking events as JSON text in a cache group named "track_cache", with one key per event
 * kind: page interaction events, common triggered events and resource-slot events. Each kind has a
 * read, write and clear method. Every one of them sets its key on the one shared handler right
 * before acting, so each handler call depends on the key set just before it.
 */
package com.qualerel.track;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.qualerel.cache.CacheHandler;
import com.qualerel.cache.CacheManager;

import org.json.JSONArray;

@NBSInstrumented
class TrackCache {

    private CacheHandler cache;

    TrackCache(Context context) {
        // Uses the application context, so the handler is not bound to the lifetime of the calling
        // activity.
        cache = CacheManager.with(context.getApplicationContext()).setGroup("track_cache");
    }

    private String readCache(String key) {
        return cache.setKey(key).readString();
    }

    private void writeCache(JSONArray pageEvents, String key) {
        // A null or empty array is skipped, so writing an empty list does nothing.
        if (pageEvents != null && pageEvents.length() >= 1) {
            String content = NBSJSONArrayInstrumentation.toString(pageEvents);
            cache.setKey(key).contains(content);
        }
    }

    /**
     * 页面交互事件
     */
    String readPageEvents() {
        return readCache("track_page_event");
    }

    void writePageEvents(JSONArray pageEvents) {
        writeCache(pageEvents, "track_page_event");
    }

    /**
     * 触发事件--公共
     */
    String readCommon() {
        return readCache("track_common");
    }

    void writeCommon(JSONArray events) {
        writeCache(events, "track_common");
    }

    /**
     * 触发事件--资源位
     */
    String readResources() {
        return readCache("track_resource");
    }

    void writeResources(JSONArray resources) {
        writeCache(resources, "track_resource");
    }

    void clearPageEvents() {
        // Calls remove(null) on the handler after selecting the page-event key.
        cache.setKey("track_page_event").remove(null);
    }

    void clearCommon() {
        cache.setKey("track_common").remove(null);
    }

    void clearResources() {
        cache.setKey("track_resource").remove(null);
    }

}
