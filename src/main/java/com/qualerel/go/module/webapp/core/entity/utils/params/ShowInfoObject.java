package com.qualerel.go.module.webapp.core.entity.utils.params;

import java.io.Serializable;

/**
 * @Description 展示列表
 */

public class ShowInfoObject implements Serializable{
    /**
     * 标签
     */
    public String tagname;
    /**
     * 展示的文字
     */
    public String showTitle;
    /**
     * 标签点击后跳转url
     */
    public String jumpUrl;
}
