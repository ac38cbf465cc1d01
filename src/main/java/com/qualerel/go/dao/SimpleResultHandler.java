/*
 * Base Handler that unpacks ResultDispatcher messages on the handler's thread and sends each one
 * to a hook for its outcome. Every hook gets a new Bundle with its payload under one key:
 * "success", "bizError", "error" or "cancel". The default hooks do nothing, so subclasses override
 * only the ones they need. A what value other than 0 to 3 is ignored.
 */
package com.qualerel.go.dao;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.utils.LogUtils;

import java.io.Serializable;

/**
 * 请求返回结果处理
 */

public abstract class SimpleResultHandler extends Handler {

    /**
     * Held for subclasses; this class never reads it.
     */
    protected BaseActivity activity;

    public SimpleResultHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(Bundle data) {}

    public void onBizError(Bundle bundle) {}

    public void onError(Bundle bundle) {}

    public void onCancel(Bundle bundle) {}

    @Override
    public void handleMessage(Message msg) {

        int what = msg.what;
        Bundle data = new Bundle();

        switch (what) {
            case 0:
                try {
                    // If the body is both Parcelable and Serializable, the Serializable put below
                    // replaces this one under the same key. If it is neither, or null, onSuccess
                    // still runs with an empty Bundle.
                    if (msg.obj instanceof Parcelable) {
                        data.putParcelable("success", (Parcelable) msg.obj);
                    }
                    if (msg.obj instanceof Serializable) {
                        data.putSerializable("success", (Serializable) msg.obj);
                    }
                } catch (ClassCastException e) {
                    LogUtils.error("SimpleResultHandler", "handleMessage::请求成功实体类需要实现Parcelable接口或者Serializable接口");
                    break;
                }
                onSuccess(data);
                break;
            case 1:
                LogUtils.error("SimpleResultHandler", "空数据");
                // Holds the Bundle from ResultDispatcher, so onBizError reads it as
                // getBundle("bizError") and then its code and desc keys.
                data.putBundle("bizError", (Bundle) msg.obj);
                onBizError(data);
                break;
            case 2:
                LogUtils.error("SimpleResultHandler", "请求错误");
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                // ErrorInfo is wrapped in a ResultError so it can be stored as a Parcelable for
                // onError.
                data.putParcelable("error", new ResultError(errorInfo));
                onError(data);
                break;
            case 3:
                LogUtils.error("SimpleResultHandler", "取消请求");
                data.putString("cancel", (String) msg.obj);
                onCancel(data);
                break;
        }
    }
}
