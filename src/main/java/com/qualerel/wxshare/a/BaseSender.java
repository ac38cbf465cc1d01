/*
 * Base for the WeChat senders: holds the context and the IWXAPI handle, and gives subclasses
 * shared helpers. The helpers turn a thumbnail into PNG bytes, build a transaction id, check that
 * the installed WeChat supports a scene, and then either send or show a toast. Subclasses call
 * sendRequest(checkAvailability(scene), req), so the check always runs just before sending.
 */
package com.qualerel.wxshare.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.qualerel.wxshare.CheckResult;
import com.qualerel.wxshare.ShareAction;

import java.io.ByteArrayOutputStream;

/**
 * 基本操作封装类
 *
 */
public abstract class BaseSender implements ShareAction {
    /**
     * 应用程序上下文环境
     */
    Context context;
    /**
     * 微信api
     */
    IWXAPI api;

    /**
     * 缩略图的大小
     */
    final int thumbSize = 150;

    public BaseSender(Context context, IWXAPI api) {
        this.context = context;
        this.api = api;
    }

    /**
     * Encodes as PNG at quality 100 and recycles only after compress has written all bytes to the
     * stream; a failing close is only logged, so the encoded bytes are still returned.
     */
    static byte[] compressBitmap(Bitmap src, boolean needRecycle) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.PNG, 100, os);
        if (needRecycle) {
            src.recycle();
        }
        byte[] result = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }

        return result;
    }

    /**
     * The first failing check wins: not installed, then below MIN_SDK_INT, then the timeline or
     * favorite limits; a session scene faces only the first two. E.g. a supported API at the
     * minimum but below TIMELINE_SUPPORTED_SDK_INT gives ERR_CIRCLE_NOT_SUPPORT for the timeline
     * but NORMAL for a session.
     */
    public CheckResult checkAvailability(int scene) {
        CheckResult checkResult = CheckResult.NORMAL;
        if (!api.isWXAppInstalled()) {
            checkResult = CheckResult.ERR_NOT_INSTALL;
        } else {
            int supportApi = api.getWXAppSupportAPI();
            if (supportApi < Build.MIN_SDK_INT) {
                checkResult = CheckResult.ERR_NOT_SUPPORT_VERSION;
            } else if (scene == SendMessageToWX.Req.WXSceneTimeline
                    && supportApi < Build.TIMELINE_SUPPORTED_SDK_INT) {
                checkResult = CheckResult.ERR_CIRCLE_NOT_SUPPORT;
            } else if (scene == SendMessageToWX.Req.WXSceneFavorite
                    && supportApi < Build.FAVORITE_SUPPPORTED_SDK_INT) {
                checkResult = CheckResult.ERR_FAVOR_NOT_SUPPORT;
            }
        }
        return checkResult;
    }

    /**
     * Puts type before the current millisecond count, e.g. "text" then the digits; a null type
     * yields only the digits.
     */
    public String createTransaction(String type) {
        return null == type ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * A null request is dropped quietly; any result other than NORMAL shows its error text as a
     * short toast instead of sending.
     */
    public void sendRequest(CheckResult checkResult, SendMessageToWX.Req req) {
        if (null == req) {
            return;
        }
        if (null == checkResult || checkResult != CheckResult.NORMAL) {
            Toast.makeText(context, checkResult.getErrDesc(), Toast.LENGTH_SHORT).show();
        } else {
            api.sendReq(req);
        }
    }

}
