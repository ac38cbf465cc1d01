/*
 * Holds one event of a bridge rule: the module, action type and action target it routes to, plus
 * an optional interceptor list and a visibility value. Objects start empty and are filled through
 * the setters, and isValid reports whether the routing fields are usable.
 */
package com.qualerel.urlroute.parse.entity;

import android.text.TextUtils;

import com.qualerel.urlroute.validation.Validatable;

import java.util.List;

/**
 * 桥规则中的事件
 */
public class BridgeEvent implements Validatable {
    private String actionTarget;
    private String actionType;
    private List<BridgeInterceptor> interceptorList;
    private String module;
    private String visibility;

    public String getActionTarget() {
        return actionTarget;
    }

    public String getActionType() {
        return actionType;
    }

    public List<BridgeInterceptor> getInterceptorList() {
        return interceptorList;
    }

    public String getModule() {
        return module;
    }

    public String getVisibility() {
        return visibility;
    }

    @Override
    public boolean isValid() {
        // Only module, actionType and actionTarget are checked; each must be non-null and
        // non-empty. The interceptor list and visibility may stay null and the event still counts
        // as valid.
        return !TextUtils.isEmpty(module) && !TextUtils.isEmpty(actionType) && !TextUtils.isEmpty(actionTarget);
    }

    public void setActionTarget(String actionTarget) {
        this.actionTarget = actionTarget;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setInterceptorList(List<BridgeInterceptor> interceptorList) {
        this.interceptorList = interceptorList;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }
}
