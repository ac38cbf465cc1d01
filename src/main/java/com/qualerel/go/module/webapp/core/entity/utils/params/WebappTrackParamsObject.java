/*
 * Tracking event input from the web page: action, category, description, event type and id,
 * resource id, option value and label, city tag, page name and type, all strings.
 */
package com.qualerel.go.module.webapp.core.entity.utils.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

public class WebappTrackParamsObject extends BaseParamsObject {

    public String action;
    /**
     * 业务标识TAG
     */
    public String category;

    public String desc;

    public String eventType;

    /**
     * 资源ID
     */
    public String resourceId;

    /**
     * 事件类型  event id
     */
    public String eventId;

    /**
     * optValue
     */
    public String optValue;

    /**
     * 业务标识
     */
    public String rCity;

    public String pagename;

    public String type;

    //  选项布标签
    public String optLabel;


}
