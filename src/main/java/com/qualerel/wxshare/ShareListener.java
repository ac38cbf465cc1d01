/*
 * Share outcomes, each given the WeChat scene constant that ShareLauncher recorded for that share.
 */
package com.qualerel.wxshare;

/**
 * 分享结果监听
 */
public interface ShareListener {
    void onShareSuccess(int type);

    void onShareCancel(int type);

    void onShareError(int type);
}
