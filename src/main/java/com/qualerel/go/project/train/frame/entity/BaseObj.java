/*
 * Serializable base entity whose toString returns the Gson JSON form of the whole object.
 */
package com.qualerel.go.project.train.frame.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class BaseObj implements Serializable {

    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }
}
