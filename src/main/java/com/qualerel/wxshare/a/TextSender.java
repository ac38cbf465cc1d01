/*
 * Shares plain text: the content title becomes the WXTextObject text and the description becomes
 * the message description. The request is built, checked and sent in one synchronous call, with no
 * image loading.
 */
package com.qualerel.wxshare.a;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.qualerel.wxshare.b.ShareContent;

/**
 * 文本适配器
 */
public class TextSender extends BaseSender {

    public TextSender(Context context, IWXAPI api) {
        super(context, api);
    }

    /**
     * Null content or api returns quietly; otherwise the transaction prefix is always "text",
     * whatever fields the content has.
     */
    private void shareWithScene(ShareContent content , int scene) {
        if (content == null || api == null) {
            return;
        }
        WXTextObject textObject = new WXTextObject();
        textObject.text = content.title;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = content.description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("text");
        req.message = msg;
        req.scene = scene;
        sendRequest(checkAvailability(scene), req);
    }

    @Override
    public void shareToFriend(ShareContent content) {
        shareWithScene(content, SendMessageToWX.Req.WXSceneSession);
    }

    @Override
    public void shareToCircle(ShareContent content) {
        shareWithScene(content, SendMessageToWX.Req.WXSceneTimeline);
    }

    @Override
    public void addToFavor(ShareContent content) {
        shareWithScene(content, SendMessageToWX.Req.WXSceneFavorite);
    }
}
