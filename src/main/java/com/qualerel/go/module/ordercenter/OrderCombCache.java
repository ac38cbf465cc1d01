/*
 * Process-wide holder for cached order lists, kept as JSON strings in a synchronized map and
 * turned back into lists with Gson. The one instance also owns a single-thread executor and a
 * cache handler for the "off_line_cache" group. A "key_version" entry in the same map decides
 * version compatibility.
 */
package com.qualerel.go.module.ordercenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.CacheHandler;
import com.qualerel.cache.CacheManager;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.string.StringParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCombCache {
    public static final String TAG = OrderCombCache.class.getSimpleName();
    Context context;
    private boolean cacheEnabled = true;
    private Map<String, String> cache;

    CacheHandler cacheHandler;

    private Gson gson;
    private final SmartExecutor executor;

    private OrderCombCache() {
        gson = JsonUtils.getInstance().getGson();
        // synchronizedMap makes each single get, put or containsKey call safe across threads;
        // compound sequences still need external locking.
        cache = Collections.synchronizedMap(new HashMap<String, String>());
        executor = new SmartExecutor(1, 1);
        executor.setSchedulePolicy(SmartExecutor.SchedulePolicy.LastInFirstRun);

        cacheHandler = CacheManager.with(context).setGroup("off_line_cache");
    }

    public static OrderCombCache getInstance() {
        return CacheInstanceHolder.INSTANCE;
    }

    private static class CacheInstanceHolder {
        private static final OrderCombCache INSTANCE = new OrderCombCache();
    }

    public void attachContext(Context context) {
        // Keeps the application context, not the one passed in, so the singleton does not hold on
        // to an activity.
        this.context = context.getApplicationContext();
    }

    public interface OrderCacheListener {
    }

    public void registerListener(OrderCacheListener listener) {
    }

    public synchronized void cacheOrders(String key, List<OrderCombObject> orders) {

    }

    /**
     * Returns null when the key is absent or its JSON cannot become a list; a JsonSyntaxException
     * is logged, and any other exception also leaves null.
     */
    public List<OrderCombObject> getCachedOrders(String key) {
        List<OrderCombObject> returnList = null;
        if (cache.containsKey(key)) {
            try {
                returnList = gson.fromJson(cache.get(key), new TypeToken<List<OrderCombObject>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                LogUtils.error(TAG, "get CacheList JsonSyntaxException");
            } catch (Exception e) {
            }
        }
        return returnList;
    }

    /**
     * Returns the live map, not a copy, so writes through it change what getCachedOrders and
     * isVersionCompatible see.
     */
    public Map<String, String> getCache() {
        return cache;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * True when no version is stored or the stored value is at least 1, with 1 as the fallback
     * passed to parseIntOr; for example "3" gives true and "0" gives false.
     */
    public boolean isVersionCompatible() {

        if (cache.containsKey("key_version")) {
            return StringParser.parseIntOr(cache.get("key_version"), 1) >= 1;
        }
        return true;
    }
}
