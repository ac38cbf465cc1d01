/*
 * Cancellation payload whose only content is a fixed Chinese description.
 */
package com.qualerel.netframe.entity;

/**
 * 取消信息
 */
public class CancelInfo {

    private final String desc = "请求已取消";

    public String getDesc() {
        return desc;
    }
}
