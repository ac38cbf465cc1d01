/*
 * Executor that adds the stored content to WeChat favorites by calling addToFavor on what
 * ExecutorFactory.create returns for the context, api, content and loader.
 */
package com.qualerel.wxshare.executor;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.qualerel.wxshare.DataLoader;
import com.qualerel.wxshare.ExecutorFactory;

public class AddToFavorExecutor extends ShareExecutor {
    public AddToFavorExecutor(IWXAPI api, DataLoader dataLoader) {
        super(api, dataLoader);
    }

    @Override
    public void execute(Context context) {
        // setContent must have run first, since content goes both to the factory and to
        // addToFavor.
        ExecutorFactory.create(context, api, content, dataLoader).addToFavor(content);
    }
}
