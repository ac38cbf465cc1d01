/*
 * Holds one lazily created Gson, reached through a synchronized getInstance and a private
 * constructor, that converts JSON to objects and back. It leaves HTML characters unescaped and
 * skips fields marked with JsonExclude. It reads the raw HashMap type with its own deserializer,
 * so map values stay as JsonElement trees instead of being converted.
 */
package com.qualerel.go.module.webapp.core.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.qualerel.lib.core.encode.json.JsonExclude;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class WebappJson {

    /**
     * Excludes exactly the fields for which c.getAnnotation(JsonExclude.class) is non-null;
     * classes are never excluded.
     */
    ExclusionStrategy whitelistStrategy = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes c) {
            return c.getAnnotation(JsonExclude.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    };

    private static WebappJson instance = null;

    /**
     * Instance fields initialize in textual order, so whitelistStrategy is set before this builder
     * reads it; moving it below would pass null to setExclusionStrategies.
     */
    private Gson gson = new GsonBuilder()
        .disableHtmlEscaping()
        .setExclusionStrategies(whitelistStrategy)
        .registerTypeAdapter(new TypeToken<HashMap>() {
        }.getType(), new JsonDeserializer() {
            // Copies each entry of json.getAsJsonObject().entrySet() into a new HashMap. Values are
            // kept as JsonElement elements, not converted.
            public HashMap<String, Object> a(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
                HashMap<String, Object> data = new HashMap<String, Object>();

                // getAsJsonObject throws IllegalStateException for JSON that is not an object,
                // such as an array, so only objects become a HashMap here.
                for (Map.Entry<String, JsonElement> entry : json
                    .getAsJsonObject().entrySet()) {
                    data.put(entry.getKey(), entry.getValue());
                }
                return data;
            }

            @Override
            public Object deserialize(JsonElement json, Type type,
                                   JsonDeserializationContext jdc) throws JsonParseException {
                return a(json, type, jdc);
            }
        }).create();


    public static synchronized WebappJson getInstance() {
        if (instance == null) {
            instance = new WebappJson();
        }
        return instance;
    }


    private WebappJson() {

    }


    /**
     * 使用自定义规则转换响应报文
     *
     * @param <T>
     *            范型
     * @param json
     *            需要转换的json字符串
     * @param type
     *            自定义接口类
     * @return 请求bean对象
     */
    public <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        // Parses with the configured Gson; malformed text surfaces as JsonSyntaxException.
        return gson.fromJson(json, type);
    }


    /**
     * 转json
     * 
     * @param object
     *            对象
     * @return json字符串
     */
    public String toJson(Object object) {
        // Characters such as < and & stay literal because HTML escaping is disabled, and fields
        // marked JsonExclude are left out.
        return gson.toJson(object);
    }
}
