/*
 * Holds the common fields of a filter tag; FilterInfo inherits them.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * isUserChecked is the only primitive field and starts as false, while isUnLimited and isHighlight
 * are String flags that stay null until set.
 */
public class BaseFilterInfo implements Serializable {
    /**
     * 标签ID
     */
    public String tagId;
    /**
     * 标签名
     */
    public String tagName;
    /**
     * 标签值
     */
    public String tagValue;
    /**
     * 标签颜色区分
     */
    public String tagColor;
    /**
     * 是否不限
     */
    public String isUnLimited;
    /**
     * 是否高亮显示
     */
    public String isHighlight;
    /**
     * 是否用户选中
     */
    public boolean isUserChecked;
}
