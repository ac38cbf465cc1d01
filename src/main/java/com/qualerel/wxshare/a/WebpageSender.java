/*
 * Shares a link to WeChat: shareWithScene builds a webpage message from ShareContent, has the
 * DataLoader fetch a preview image, and sends the request from the load callback. The friend,
 * timeline and favorite entry points differ only in the scene they pass.
 */
package com.qualerel.wxshare.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.qualerel.wxshare.DataLoader;
import com.qualerel.wxshare.b.ShareContent;

/**
 * 分享链接到微信
 */
public class WebpageSender extends BaseSender {
    private DataLoader dataLoader;

    public WebpageSender(Context context, IWXAPI api, DataLoader dataLoader) {
        super(context, api);
        // Fails at construction, so a sender never exists without a loader.
        if(dataLoader == null) {
            throw new RuntimeException("you should set dataloader implement IDataLoader in WXShareAPIEntry");
        }
        this.dataLoader = dataLoader;
    }

    @Override
    public void shareToFriend(ShareContent content) {
        shareWithScene(content, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareWithScene(ShareContent content, final int scene) {
        // Null content or api ends the share silently, with no callback.
        if (content == null || api == null || dataLoader == null) {
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = content.url;

        // Final because the callback fills in thumbData later.
        final WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = content.title;
        msg.description = content.description;

        dataLoader.loadShareImage(context, content, new DataLoader.BitmapCallback() {
            @Override
            public void onBitmapLoaded(ShareContent urlGot, Bitmap bitmap) {
                // With no bitmap, the link is still sent, just without a thumbnail.
                if(bitmap != null) {
                    // Scales to a thumbSize square, so non-square images are stretched rather than
                    // cropped.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true);
                    msg.thumbData = BaseSender.compressBitmap(thumbBmp, true);
                }
                // The request is built and sent only once the image load reports back.
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = createTransaction("webpage");
                req.message = msg;
                req.scene = scene;
                sendRequest(checkAvailability(scene), req);
            }
        });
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
