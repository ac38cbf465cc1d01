/*
 * JSON envelope holding a ResponseContent, with a helper that parses JSON into a container whose
 * body type is given at runtime.
 */
package com.qualerel.netframe.entity;

import com.qualerel.lib.core.encode.json.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 响应内容封装子类
 */
public class ResponseContainer<T> extends JsonBean {

    private ResponseContent<T> response;

    public ResponseContainer() {
        response = new ResponseContent<T>();
    }

    private ParameterizedType buildType(final Class<?> raw, final Type... args) {
        // Builds the type ResponseContainer<clazz> by hand, so clazz User gives
        // ResponseContainer<User> and JsonUtils sees the body type despite erasure; the null owner
        // marks a top-level class.
        return new ParameterizedType() {
            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }
        };
    }

    public ResponseContainer<T> fromJson(String json, Class<T> clazz) {
        ParameterizedType type = buildType(ResponseContainer.class, clazz);
        // Returns a new container; this instance and its response are left unchanged.
        return JsonUtils.getInstance().fromJson(json, type);
    }

    public ResponseContent<T> getResponse() {
        return response;
    }

    public void setResponse(ResponseContent<T> response) {
        this.response = response;
    }
}
