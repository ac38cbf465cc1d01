/*
 * Executor that shares the stored content to the WeChat timeline scene by calling shareToCircle on
 * what ExecutorFactory.create returns for the context, api, content and loader.
 */
package com.qualerel.wxshare.executor;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.qualerel.wxshare.DataLoader;
import com.qualerel.wxshare.ExecutorFactory;

public class ShareToCircleExecutor extends ShareExecutor {
    public ShareToCircleExecutor(IWXAPI api, DataLoader dataLoader) {
        super(api, dataLoader);
    }

    @Override
    public void execute(Context context) {
        ExecutorFactory.create(context, api, content, dataLoader).shareToCircle(content);
    }
}
