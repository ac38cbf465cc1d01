/*
 * Name-value pair from a bridge rule event that implements Validatable, so a missing or empty name
 * marks the entry invalid while value may stay null; the setters fill the fields after
 * construction.
 */
package com.qualerel.urlroute.parse.entity;

import android.text.TextUtils;

import com.qualerel.urlroute.validation.Validatable;

/**
 * 桥规则事件中的拦截器
 */
public class BridgeInterceptor implements Validatable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * False when name is null or empty.
     */
    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
