/*
 * Request callback that shows a toast with the response description on a business error, and the
 * error info's description on a request failure. onSuccess does nothing, so subclasses override it
 * to handle results.
 */
package com.qualerel.go.module.photopick;

import android.content.Context;

import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ui.ToastUtils;

/**
 * 网络请求通用回调类 bizError和netError时提示相应文本
 */
public class ErrorToastCallback extends RequestCallback {
    protected Context context;

    public ErrorToastCallback(Context context) {
        this.context = context;
    }

    /**
     * Protected so that subclasses can show their own messages the same way.
     */
    protected void showToast(String s) {
        ToastUtils.show(s, context);
    }

    @Override
    public void onSuccess(JsonResponse object, RequestInfo requestInfo) {

    }

    @Override
    public void onBizError(JsonResponse object, RequestInfo requestInfo) {
        showToast(object.getRspDesc());
    }

    @Override
    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
        showToast(errorInfo.getDesc());
    }
}
