/*
 * Cached wrapper around SharedPreferences: open returns one shared instance per file name, every
 * put goes into a single pending Editor made lazily by edit(), and commit or apply flushes it and
 * drops it so the next write starts fresh. Reads go straight to the stored preferences, so values
 * put since the last flush are not visible yet. Lists are stored as Gson JSON strings.
 */
package com.qualerel.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SharedPreferences 存储：同名只打开一次，写入先进编辑器，commit()/apply() 后落盘
 */
public class PrefsStore {

    /**
     * Keyed by file name and never cleared, so all callers opening the same name share one store
     * and its pending edits.
     */
    private static final Map<String, PrefsStore> STORES = new HashMap<>();

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private PrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized PrefsStore open(Context context, String name) {
        PrefsStore store = STORES.get(name);
        if (store == null) {
            // The application context is kept so the cached store holds no Activity.
            store = new PrefsStore(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
            STORES.put(name, store);
        }
        return store;
    }

    /**
     * Synchronized like commit and apply so a flush cannot drop the editor while it is being
     * created.
     */
    private synchronized SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    /**
     * 读取 put 存下的值（类型同默认值），没有时返回默认值
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        // The stored type decides the result; the cast is unchecked, so a value stored by putInt
        // read with a String default fails with ClassCastException at the caller.
        Object value = preferences.getAll().get(key);
        return value == null ? defValue : (T) value;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * 读取 putStringList 存下的列表，没有时返回 null
     */
    public List<String> getStringList(String key) {
        String json = preferences.getString(key, null);
        // The anonymous TypeToken subclass carries List<String> past erasure so Gson builds a list
        // of strings.
        return json == null ? null : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public PrefsStore putString(String key, String value) {
        edit().putString(key, value);
        return this;
    }

    public PrefsStore putInt(String key, int value) {
        edit().putInt(key, value);
        return this;
    }

    public PrefsStore putLong(String key, long value) {
        edit().putLong(key, value);
        return this;
    }

    public PrefsStore putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        return this;
    }

    public PrefsStore putStringList(String key, List<String> value) {
        // Stored as JSON text, so read it back only with getStringList.
        edit().putString(key, new Gson().toJson(value));
        return this;
    }

    /**
     * 按值的类型写入；其他类型按字符串存
     */
    public PrefsStore put(String key, Object value) {
        // Float gets its own branch because there is no putFloat helper; Double and other types
        // fall through to their String.valueOf text.
        if (value instanceof Integer) {
            return putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            return putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            return putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit().putFloat(key, (Float) value);
            return this;
        }
        // A null value is written as a null string rather than skipped.
        return putString(key, value == null ? null : String.valueOf(value));
    }

    public PrefsStore remove(String key) {
        edit().remove(key);
        return this;
    }

    public PrefsStore clear() {
        edit().clear();
        return this;
    }

    public synchronized boolean commit() {
        if (editor == null) {
            // Nothing pending counts as success.
            return true;
        }
        // commit writes synchronously and reports the result; apply below writes in the background
        // and reports nothing.
        boolean result = editor.commit();
        // Dropped after flushing so later puts start a new Editor.
        editor = null;
        return result;
    }

    public synchronized void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
