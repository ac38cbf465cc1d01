/*
 * Lets the app supply the share image. The callback returns the content along with the bitmap,
 * which ties each image to its share.
 */
package com.qualerel.wxshare;

import android.content.Context;
import android.graphics.Bitmap;

import com.qualerel.wxshare.b.ShareContent;

/**
 * 分享图片加载，由使用方实现
 */
public interface DataLoader {

    void loadShareImage(Context context, ShareContent content, BitmapCallback callback);

    interface BitmapCallback {
        void onBitmapLoaded(ShareContent content, Bitmap bitmap);
    }
}
