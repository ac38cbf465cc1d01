/*
 * Serializable link to a related schedule, holding its ID and the URL to jump to.
 */
package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

public class RelatedScheduleItem implements Serializable {
    /**
     * 跳转url
     */
    public String jumpUrl;
    /**
     * 行程id
     */
    public String releatedScheduleId;
}
