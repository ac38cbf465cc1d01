/*
 * Shares an image to a WeChat scene. The DataLoader supplies a bitmap for the content through a
 * callback, which wraps it in a WXImageObject and adds a square 150-pixel PNG thumbnail and the
 * title as description. The callback then checks availability and sends. The three public methods
 * differ only in the scene they pass.
 */
package com.qualerel.wxshare.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.qualerel.wxshare.DataLoader;
import com.qualerel.wxshare.b.ShareContent;

/**
 * 分享图片到微信
 *
 */
public class ImageSender extends BaseSender {
    /**
     * Never null: the constructor throws if none is given, since every share here needs a loaded
     * bitmap.
     */
    private DataLoader dataLoader;

    public ImageSender(Context context, IWXAPI api, DataLoader dataLoader) {
        super(context, api);
        if(dataLoader == null) {
            throw new RuntimeException("you should set dataloader implement IDataLoader in WXShareAPIEntry");
        }
        this.dataLoader = dataLoader;
    }

    /**
     * Returns with no feedback when content, api or loader is null; the availability check runs
     * only inside the callback, so even a not-installed toast waits for the image load.
     */
    private void shareWithScene(ShareContent content, final int scene) {
        if (content == null || api == null || dataLoader == null) {
            return;
        }
        dataLoader.loadShareImage(context, content, new DataLoader.BitmapCallback() {
            @Override
            public void onBitmapLoaded(ShareContent url, Bitmap bitmap) {
                // A null bitmap means nothing is sent and no toast is shown.
                if (bitmap != null) {
                    //初始化WXImageObject和WXMediaMessage对象
                    WXImageObject imgObj = new WXImageObject(bitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    //设置描述
                    msg.description = content.title;
                    //设置缩略图
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true);
                    // The scaled copy is recycled once its bytes are taken, while the full bitmap
                    // stays with imgObj.
                    msg.thumbData = compressBitmap(thumbBmp, true);
                    //构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The prefix follows the content's fields, so content that has a url gets
                    // "webpage" here even though an image is sent.
                    req.transaction = createTransaction(content.getMessageType());
                    req.message = msg;
                    req.scene = scene;
                    //调用api接口发送数据到微信
                    sendRequest(checkAvailability(scene), req);
                }
            }
        });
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
