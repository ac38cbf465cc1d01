/*
 * Holds a bridge rule: the project and package it belongs to, and the list of BridgeEvent entries
 * it declares, filled in through setters.
 */
package com.qualerel.urlroute.parse.entity;

import android.text.TextUtils;

import com.qualerel.urlroute.validation.Validatable;

import java.util.List;

/**
 * 桥规则
 */
public class BridgeRule implements Validatable {
    private List<BridgeEvent> eventList;
    private String packageName;
    private String project;

    public List<BridgeEvent> getEventList() {
        return eventList;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProject() {
        return project;
    }

    @Override
    public boolean isValid() {
        // Valid needs only a non-empty project and packageName. A null or empty eventList passes,
        // and the events themselves are not checked here.
        return !TextUtils.isEmpty(project) && !TextUtils.isEmpty(packageName);
    }

    public void setEventList(List<BridgeEvent> eventList) {
        this.eventList = eventList;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProject(String project) {
        this.project = project;
    }
}
