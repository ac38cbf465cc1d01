/*
 * Handles failures for requests made from dialog-style pages: on a business error or a network
 * error it hides the given progress view and shows the error layout. It shows the response
 * description for a business error and the error info for a network error. Subclasses only supply
 * onSuccess, and both views must be non-null.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.view.View;

import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 弹窗页请求的回调：业务错误或网络错误时收起进度条，在错误布局中提示
 */
abstract class DialogRequestCallback extends RequestCallback {
    private final View progressBar;
    private final LoadErrLayout errorLayout;

    DialogRequestCallback(View progressBar, LoadErrLayout errorLayout) {
        this.progressBar = progressBar;
        this.errorLayout = errorLayout;
    }

    @Override
    public void onBizError(JsonResponse response, RequestInfo requestInfo) {
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // The server's rspDesc text is shown as the no-result tip.
        errorLayout.showNoResultTips(response.getRspDesc());
    }

    @Override
    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.showError(errorInfo, null);
    }
}
