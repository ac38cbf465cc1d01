/*
 * Single entry point for WeChat sharing. init stores the app id and the image loader and
 * subscribes to the event bus. Each share call builds an executor for its target by reflection and
 * runs it on the activity. For direct targets it also records the listener and scene, so the
 * WeChat response that later arrives on the bus reaches that listener once.
 */
package com.qualerel.wxshare;

import android.app.Activity;

import com.qualerel.wxshare.b.ShareContent;
import com.qualerel.wxshare.executor.ShareExecutor;
import com.qualerel.wxshare.executor.ShareExecutorEnums;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 微信分享入口。使用前调用 init 传入微信appId和图片加载器
 */
public class ShareLauncher {
    private static final ShareLauncher instance = new ShareLauncher();

    private String appId;
    private DataLoader dataLoader;
    /**
     * Created on the first share and then kept, so a later init with another app id does not
     * replace it.
     */
    private IWXAPI api;
    /**
     * 最近一次发往微信的分享的监听和场景，微信回调结果到达时通知
     */
    private ShareListener listener;
    /**
     * WeChat scene constant of the last direct share, passed to the listener callbacks as their
     * type.
     */
    private int shareScene;

    public static ShareLauncher getInstance() {
        return instance;
    }

    public void init(String appId, DataLoader dataLoader) {
        this.appId = appId;
        this.dataLoader = dataLoader;
        // 微信回调页(WXEntryActivity)把分享结果 SendMessageToWX.Resp 发到事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
            // A null activity or content ends the call silently, and the listener never hears
            // back.
            return;
        }
        if (api == null) {
            api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId);
            api.registerApp(appId);
        }
        ShareExecutor executor;
        try {
            // Each executor class needs a public constructor taking the API and the loader; any
            // reflection failure is rethrown unchecked.
            executor = type.getClazz().getConstructor(IWXAPI.class, DataLoader.class).newInstance(api, dataLoader);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        executor.setContent(content);
        executor.setListener(listener);
        executor.execute(activity);
        // The panel records no listener here, and a newer direct share replaces the listener of an
        // older one still waiting.
        if (type != ShareExecutorEnums.THREE_GRID) {
            this.listener = listener;
            // Friend maps to the session scene and circle to the timeline; favorites, the only
            // remaining direct type, maps to the favorite scene.
            shareScene = type == ShareExecutorEnums.SHARE_TO_FRIEND ? SendMessageToWX.Req.WXSceneSession
                    : type == ShareExecutorEnums.SHARE_TO_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneFavorite;
        }
    }

    /**
     * 微信返回的分享结果：成功、取消或失败，回调给发起分享时的监听(只通知一次)
     */
    @Subscribe
    public void onEvent(SendMessageToWX.Resp resp) {
        ShareListener current = listener;
        // Cleared before the callback runs, so a duplicate response is dropped and a share started
        // inside the callback keeps its new listener.
        listener = null;
        if (current == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            current.onShareSuccess(shareScene);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            current.onShareCancel(shareScene);
        } else {
            current.onShareError(shareScene);
        }
    }
}
