/*
 * Executor that opens the three-button share screen: it builds a ThreeGridShareView, passes on the
 * listener, sender and content set here, and launches the view's activity from the given context.
 */
package com.qualerel.wxshare.executor;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.qualerel.wxshare.DataLoader;
import com.qualerel.wxshare.c.ThreeGridShareView;

public class ThreeGridExecutor extends ShareExecutor {
    public ThreeGridExecutor(IWXAPI api, DataLoader dataLoader) {
        super(api, dataLoader);
    }

    @Override
    public void execute(Context context) {
        // The view registers itself in its constructor, so it is registered before launch sends
        // its key in the intent.
        ThreeGridShareView view = new ThreeGridShareView();
        view.setListener(listener);
        view.setSender(sender);
        view.setContent(content);
        view.launch(context);
    }
}
