/*
 * Stores objects as JSON text with Gson, reusing the base class's text read and write.
 */
package com.qualerel.cache.store.file;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Objects stored as JSON text.
 */
public class JsonFileCache extends FileCache {

    private static final Gson GSON = new Gson();

    @Override
    public <T> T read(String path, Type type) {
        // A missing file gives null before parsing; malformed JSON also gives null, since Gson
        // reports syntax errors as JsonParseException.
        String json = read(path);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public boolean write(String path, Object obj, Type type) {
        return write(path, GSON.toJson(obj, type));
    }
}
