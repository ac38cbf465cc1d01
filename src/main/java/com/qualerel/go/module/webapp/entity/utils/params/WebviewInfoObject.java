/*
 * Describes web view display settings as strings: status bar colour, whether scrolling is allowed,
 * and height.
 */
package com.qualerel.go.module.webapp.entity.utils.params;

/**
 * webview对象
 */
public class WebviewInfoObject {
    public String statusbarColor; // webview状态栏颜色
    public String scrollAble; // webview是否可滚动
    public String height; // webview高度
}
