/*
 * Result of checking a link: URL, measured time, HTTP response code.
 */
package com.qualerel.go.module.webapp.core.entity.utils;

/**
 * @description 检测链接效果的结果
 */
public class CheckURLResultObject {
    public String url;
    public long time;
    public int responseCode;
}
