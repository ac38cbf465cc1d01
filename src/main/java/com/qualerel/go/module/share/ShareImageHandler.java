package com.qualerel.go.module.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.wxshare.DataLoader;
import com.qualerel.wxshare.b.ShareContent;

@NBSInstrumented
public class ShareImageHandler implements DataLoader {

    @Override
    public void loadShareImage(Context context, ShareContent content, BitmapCallback callback) {
        // The URL only gates the call: the bundled share_picture is always returned instead of
        // loading it. With no URL or no callback, nothing is called back.
        if (!TextUtils.isEmpty(content.imageUrl) && callback != null) {
            // 使用内置的分享图片
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.share_picture);
            callback.onBitmapLoaded(content, bitmap);
        }
    }
}
