/*
 * Serializable holder of everything needed to open a web page: its address or offline package and
 * page path, how to load it, and the values passed in or carried back to the opener.
 */
package com.qualerel.go.module.webapp.core.bundle;

import java.io.Serializable;

/**
 * 打开 H5 页面的参数，经 Intent extra "webViewBundle" 或 handler 消息 16 传递
 */
public class WebViewBundle implements Serializable {
    /** 页面地址 */
    public String url;
    public String title;
    /** 离线包名 */
    public String modelName;
    /** 加载方式：file/file2 本地包，dd 开发包下载 */
    public String loadMode;
    /** 包内页面路径，以包名开头，如 3001/index.html */
    public String pagePath;
    /** dd 模式下载包的地址前缀 */
    public String zipBaseUrl;
    /** 打开页面时 H5 传入的参数 */
    public String openParams;
    /** 打开方定义的回调 tagname，data_callback 时带回 */
    public String requestTag;
    public String shareToSocial;
    public String extraParams;
    public String callbackData;
}
