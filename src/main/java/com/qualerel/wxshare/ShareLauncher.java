package com.qualerel.wxshare;

import android.app.Activity;

import com.qualerel.wxshare.b.ShareContent;
import com.qualerel.wxshare.executor.ShareExecutor;
import com.qualerel.wxshare.executor.ShareExecutorEnums;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享入口。使用前调用 init 传入微信appId和图片加载器
 */
public class ShareLauncher {
    private static final ShareLauncher instance = new ShareLauncher();

    private String appId;
    private DataLoader dataLoader;
    private IWXAPI api;

    public static ShareLauncher getInstance() {
        return instance;
    }

    public void init(String appId, DataLoader dataLoader) {
        this.appId = appId;
        this.dataLoader = dataLoader;
    }

    /**
     * 弹出三宫格分享面板
     */
    public void share(Activity activity, ShareContent content, ShareListener listener) {
        execute(ShareExecutorEnums.THREE_GRID, activity, content, listener);
    }

    public void shareToFriend(Activity activity, ShareContent content, ShareListener listener) {
        execute(ShareExecutorEnums.SHARE_TO_FRIEND, activity, content, listener);
    }

    public void shareToCircle(Activity activity, ShareContent content, ShareListener listener) {
        execute(ShareExecutorEnums.SHARE_TO_CIRCLE, activity, content, listener);
    }

    public void addToFavor(Activity activity, ShareContent content, ShareListener listener) {
        execute(ShareExecutorEnums.ADD_TO_FAVOR, activity, content, listener);
    }

    private void execute(ShareExecutorEnums type, Activity activity, ShareContent content, ShareListener listener) {
        if (activity == null || content == null) {
            return;
        }
        if (api == null) {
            api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId);
            api.registerApp(appId);
        }
        ShareExecutor executor;
        try {
            executor = type.getClazz().getConstructor(IWXAPI.class, DataLoader.class).newInstance(api, dataLoader);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        executor.setContent(content);
        executor.setListener(listener);
        executor.execute(activity);
    }
}
