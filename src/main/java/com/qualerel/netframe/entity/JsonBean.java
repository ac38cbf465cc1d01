/*
 * Base for JSON entities; toString serializes the object, including subclass fields, through
 * JsonUtils.
 */
package com.qualerel.netframe.entity;

import com.qualerel.lib.core.encode.json.JsonUtils;

import java.io.Serializable;

/**
 * json响应实体类封装。
 */
public class JsonBean implements Serializable {
    @Override
    public String toString() {
        return JsonUtils.getInstance().toJson(this);
    }
}
