/*
 * Base for the share executors: api and loader come from the constructor, while content, listener
 * and sender are set later through setters. All three must be in place before execute is called
 * with a context.
 */
package com.qualerel.wxshare.executor;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.qualerel.wxshare.DataLoader;
import com.qualerel.wxshare.ShareListener;
import com.qualerel.wxshare.ShareAction;
import com.qualerel.wxshare.b.ShareContent;

public abstract class ShareExecutor {
    /**
     * 微信api
     */
    IWXAPI api;

    DataLoader dataLoader;

    /**
     * 分享的内容
     */
    ShareContent content;

    /**
     * 分享监听
     */
    ShareListener listener;

    /**
     * 发送器
     */
    ShareAction sender;

    public ShareExecutor(IWXAPI api, DataLoader dataLoader) {
        this.api = api;
        this.dataLoader = dataLoader;
    }

    public abstract void execute(Context context);

    public void setContent(ShareContent content) {
        this.content = content;
    }

    public void setSender(ShareAction sender) {
        this.sender = sender;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }
}
