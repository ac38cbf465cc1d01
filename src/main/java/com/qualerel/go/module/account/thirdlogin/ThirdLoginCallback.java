/*
 * Request callback that shows failures to the user as toasts in the given context and does nothing
 * on success. Subclasses override onSuccess to do real work.
 */
package com.qualerel.go.module.account.thirdlogin;

import android.content.Context;

import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ui.ToastUtils;

public class ThirdLoginCallback extends RequestCallback{

	protected Context context;

	public ThirdLoginCallback(Context context) {
		this.context = context;
	}

	protected void showToast(String message) {
		ToastUtils.show(message, context);
	}

	@Override
	public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
	}

	@Override
	public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
		// Business errors show the server's response description, while transport errors below
		// show the error description.
		showToast(jsonResponse.getRspDesc());
	}

	@Override
	public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
		showToast(errorInfo.getDesc());
	}
}
