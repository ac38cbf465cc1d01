package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

/**
 * 酒店规定具体对象
 */
public class CommonContextListObject implements Serializable {
    /**
     * 标题
     */
    public String titleText;
    /**
     * 文本描述
     */
    public String contextText;
}
