/*
 * Keeps per-page string key/value maps in a temporary cache group through one shared CacheHandler,
 * created lazily by the synchronized getInstance. Each read or write first points the handler at
 * the key "cache_" plus the page name, so setKey must come right before read or writeObject on
 * that handler. Saving merges into the stored map, so entries are only added or replaced.
 */
package com.qualerel.go.module.webapp.core.utils;

import android.text.TextUtils;

import com.qualerel.cache.CacheHandler;
import com.qualerel.cache.CacheManager;
import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.core.entity.utils.params.WebappCacheTmpObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 缓存管理器
 * 
 */
public class WebappCache {

	private static WebappCache instance = null;

	private CacheHandler cacheHandler;

	/**
	 * get single instance
	 */
	public static synchronized WebappCache getInstance() {
		if (instance == null) {
			instance = new WebappCache();
			instance.cacheHandler = CacheManager
				.with(WebappEnvironmentHolder.getInstance().getApplication())
				.useTemporary().setGroup("webapp");
		}
		return instance;
	}

	/**
	 * 获取缓存,map中的内容只可增加，不可删除
	 */
	public HashMap<String, String> getCacheValues(String pageName,
			ArrayList<String> keys) {
		HashMap<String, String> result = new HashMap<String, String>();
		// An empty page name or key list yields an empty map. When a stored map exists, every
		// requested key is put in the result, with null for keys the map lacks: asking for a and b
		// against {a=1} gives {a=1, b=null}. With nothing stored the result stays empty.
		if (TextUtils.isEmpty(pageName) || keys == null || keys.size() == 0) {
			return result;
		}
		
		cacheHandler.setKey("cache_" + pageName);
		WebappCacheTmpObject values = (WebappCacheTmpObject) cacheHandler
				.read(WebappCacheTmpObject.class);
		if (values != null && values.map != null) {
			HashMap<String, String> map = values.map;
			for (String key : keys) {
				String value = null;
				if(map.containsKey(key))
					value = map.get(key);
				result.put(key, value);
			}
		}
		return result;
	}

	/**
	 * 保存缓存，map中的内容只可增加，不可删除
	 */
	public boolean saveCacheValues(String pageName, HashMap<String, String> map) {
		// Returns false without touching the cache for empty input; otherwise the result is
		// whatever writeObject returns.
		if (TextUtils.isEmpty(pageName) || map == null || map.size() == 0) {
			return false;
		}

		cacheHandler.setKey("cache_" + pageName);
		WebappCacheTmpObject values = (WebappCacheTmpObject) cacheHandler
				.read(WebappCacheTmpObject.class);

		HashMap<String, String> tmpMap = new HashMap<String, String>();

		if (values != null && values.map != null) {
			tmpMap = values.map;
		}

		if (values == null) {
			values = new WebappCacheTmpObject();
		}

		// Merges into the stored map: existing keys are overwritten, none are removed.
		// The bridge's JSON (WebappJson) fills any HashMap with JsonElement values: their text is stored.
		Iterator<? extends Map.Entry<String, ?>> iterator = ((Map<String, ?>) map).entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, ?> entry = iterator.next();
			tmpMap.put(entry.getKey(), entry.getValue() instanceof com.google.gson.JsonElement ? ((com.google.gson.JsonElement) entry.getValue()).getAsString() : (String) entry.getValue());
		}
		values.map = tmpMap;

		return cacheHandler.writeObject(values);
	}

}
