/*
 * Holds three JSON record lists in memory, one each for pages, events and resources, and persists
 * them through a TrackCache. loadAll replaces the lists from the cache, the add methods append to
 * them, and saveAll writes all three back. clearStore empties only the cached copies. The counts
 * and getters let TrackReporter decide when to post a list and when to reset it.
 */
package com.qualerel.track;

import android.content.Context;
import android.text.TextUtils;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class TrackDataStore {

    private TrackCache cacheStore;

    TrackDataStore(Context context) {
        initCacheStore(context);
    }

    private void initCacheStore(Context context) {
        cacheStore = new TrackCache(context);
    }

    /**
     * Instance initializers run before the constructor body, so these lists already exist, empty,
     * when the cache is set up.
     */
    private JSONArray pageRecords = new JSONArray();
    private JSONArray eventRecords = new JSONArray();
    private JSONArray resourceRecords = new JSONArray();

    private void loadPageRecords() {
        try {
            String cachedPageEvents = cacheStore.readPageEvents();
            // A missing or empty cache leaves the current list as it is, and malformed JSON is
            // logged and also leaves it unchanged.
            if (!TextUtils.isEmpty(cachedPageEvents)) {
                pageRecords = NBSJSONArrayInstrumentation.init(cachedPageEvents);
            }
        } catch (JSONException e) {
            ExceptionLogger.printStackTrace(e);
        }
    }

    private void loadEventRecords() {
        try {
            String cachedEvents = cacheStore.readCommon();
            if (!TextUtils.isEmpty(cachedEvents)) {
                eventRecords = NBSJSONArrayInstrumentation.init(cachedEvents);
            }
        } catch (JSONException e) {
            ExceptionLogger.printStackTrace(e);
        }
    }

    private void loadResourceRecords(){
        try{
            String cachedResources = cacheStore.readResources();
            if(!TextUtils.isEmpty(cachedResources)){
                resourceRecords = NBSJSONArrayInstrumentation.init(cachedResources);
            }
        }catch (JSONException e){
            ExceptionLogger.printStackTrace(e);
        }
    }

    void loadAll() {
        loadPageRecords();
        loadEventRecords();
        loadResourceRecords();
    }

    void addPageRecord(JSONObject record) {
        pageRecords.put(record);
    }
    /**
     * Only the persisted copies are cleared; the in-memory lists keep their records until they are
     * cleared or reloaded.
     */
    void clearStore() {
        cacheStore.clearPageEvents();
        cacheStore.clearCommon();
        cacheStore.clearResources();
    }

    void addEventRecord(JSONObject record) {
        eventRecords.put(record);
    }

    void saveAll() {
        cacheStore.writePageEvents(pageRecords);
        cacheStore.writeCommon(eventRecords);
        cacheStore.writeResources(resourceRecords);
    }

    void addResourceRecord(JSONObject record){
        resourceRecords.put(record);
    }

    void clearPageRecords() {
        // A new array replaces the old one, so an array that getPageRecords returned earlier keeps
        // its records.
        pageRecords = new JSONArray();
    }

    int pageRecordCount() {
        return pageRecords.length();
    }

    JSONArray getPageRecords() {
        return pageRecords;
    }

    void clearEventRecords() {
        eventRecords = new JSONArray();
    }

    int eventRecordCount() {
        return eventRecords.length();
    }

    JSONArray getEventRecords() {
        return eventRecords;
    }

    void clearResourceRecords() {
        resourceRecords = new JSONArray();
    }

    int resourceRecordCount() {
        return resourceRecords.length();
    }

    JSONArray getResourceRecords() {
        return resourceRecords;
    }


}
