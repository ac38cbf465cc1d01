/*
 * Picks a sender for a share content from its message type string.
 */
package com.qualerel.wxshare;

import android.content.Context;

import com.qualerel.wxshare.a.ImageSender;
import com.qualerel.wxshare.a.TextSender;
import com.qualerel.wxshare.a.WebpageSender;
import com.qualerel.wxshare.b.ShareContent;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 按分享内容的类型选择发送器
 */
public class ExecutorFactory {

    public static ShareAction create(Context context, IWXAPI api, ShareContent content, DataLoader dataLoader) {
        String type = content.getMessageType();
        if ("text".equals(type)) {
            return new TextSender(context, api);
        } else if ("img".equals(type)) {
            return new ImageSender(context, api, dataLoader);
        }
        // Any other type, including null, falls through to the webpage sender; only the image and
        // webpage senders receive the image loader.
        return new WebpageSender(context, api, dataLoader);
    }
}
