/*
 * Carries the status and type strings reported back after a share finishes.
 */
package com.qualerel.go.module.webapp.entity.utils.cbdata;

/**
 * 分享结果对象
 */
public class ShareInfoObject {
    public String status; // 分享状态
    public String type; // 分享类型
}
