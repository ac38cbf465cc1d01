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
        // The URL only gates the picture: the bundled share_picture is always returned instead of
        // loading it. With no URL the callback gets null; with no callback, nothing is called back.
        if (callback != null) {
            // 使用内置的分享图片
            Bitmap bitmap = TextUtils.isEmpty(content.imageUrl) ? null : NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.share_picture);
            callback.onBitmapLoaded(content, bitmap);
        }
    }
}
