/*
 * Holds a single Gson, configured once, in an eagerly created singleton. Every toJson and fromJson
 * call delegates to it, so the JsonExclude rule applies wherever this class is used.
 */
package com.qualerel.lib.core.encode.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * json解析工具（Gson），跳过{@link JsonExclude}标记的字段
 */
public class JsonUtils {

    private static final JsonUtils INSTANCE = new JsonUtils();

    /**
     * setExclusionStrategies applies to both serialization and deserialization, so excluded fields
     * are neither written out nor filled from incoming JSON.
     */
    private final Gson gson = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(JsonExclude.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    public static JsonUtils getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * The Type overload keeps generic parameters, such as a List of a model class, which getClass
     * alone would lose.
     */
    public String toJson(Object object, Type type) {
        return gson.toJson(object, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
