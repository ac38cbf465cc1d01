package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

/**
 * 单次行程
 */

public class JourneyItem implements Serializable {
    /**
     * 类型
     */
    public String type;
    /**
     * 主标题
     */
    public String title;
    /**
     * 跳转地址-app 或者 H5
     */
    public String jumpUrl;
    /**
     * 标识
     */
    public String eventTag;
    /**
     * 图片
     */
    public String iconUrl;
    /**
     * 是否第三方
     */
    public String isThirdParty;
}
