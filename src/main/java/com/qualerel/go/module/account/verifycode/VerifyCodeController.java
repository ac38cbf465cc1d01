/*
 * Drives a verification-code input and its send button. sendVerifyRequest posts the request
 * through the activity; on success onCodeSent shows a toast, starts a countdown that disables the
 * button, clears the input and raises the keyboard. Failures go to the caller's callback when one
 * is given, otherwise to toasts. Subclasses extend onCodeSent and isCodeSent, and release should
 * be called when the screen goes away to hide the keyboard and stop the timer.
 */
package com.qualerel.go.module.account.verifycode;

import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.account.thirdlogin.ThirdLoginCallback;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.serv.gateway.GatewayParams;
import com.qualerel.utils.keyboard.KeyboardUtils;
import com.qualerel.utils.ui.ToastUtils;

public abstract class VerifyCodeController {

	/**
	 * Countdown length in seconds, 60 unless given.
	 */
	private int countdownSeconds;

	protected BaseActivity activity;

	protected EditText codeInput;
	protected TextView sendButton;

	private VerifyCodeCountDownTimer countDownTimer;

	private int requestCount;

	public VerifyCodeController(BaseActivity activity, EditText codeInput, TextView sendButton) {
		this(activity, codeInput, sendButton, 60);
	}

	/**
	 *
	 * @param codeInput			验证码输入框
	 * @param sendButton		发送按钮
	 * @param countdownSeconds	倒计时时间
	 */
	public VerifyCodeController(BaseActivity activity, EditText codeInput, TextView sendButton, int countdownSeconds) {
		this.activity = activity;
		this.codeInput = codeInput;
		this.sendButton = sendButton;
		this.countdownSeconds = countdownSeconds;
	}

	private void incrementRequestCount() {
		requestCount ++;
	}

	private void startCountdown() {
		// Cancelling the old timer keeps two timers from writing the button text at once when a
		// code is sent again.
		if(countDownTimer != null)
			countDownTimer.cancel();

		countDownTimer = new VerifyCodeCountDownTimer(countdownSeconds, sendButton);
		countDownTimer.start();
	}

	private void clearCodeInput() {
		codeInput.setText(null);
		KeyboardUtils.showSoftInput(codeInput);
	}

	protected void onCodeSent(JsonResponse jsonResponse) {

		showToast("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff01");

		// 请求次数 +1
		incrementRequestCount();

		// 开始倒计时
		startCountdown();

		clearCodeInput();
	}

	public void sendVerifyRequest(GatewayParams action, Object reqBody, final RequestCallback callback) {
		NetRequest request = RequestFactory.create(new ServiceRequest(action), reqBody);

		// Each failure override prefers the caller's callback and falls back to the default toast
		// handling only when callback is null.
		activity.sendRequest(request, new ThirdLoginCallback(activity) {

			@Override
			public void onBizError(JsonResponse response, RequestInfo requestInfo) {
				if(callback != null)
					callback.onBizError(response, requestInfo);
				else
					super.onBizError(response, requestInfo);

			}

			@Override
			public void onCanceled(CancelInfo cancelInfo) {
				if(callback != null)
					callback.onCanceled(cancelInfo);
				else
					super.onCanceled(cancelInfo);
			}

			@Override
			public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
				if(callback != null)
					callback.onError(errorInfo, requestInfo);
				else
					super.onError(errorInfo, requestInfo);
			}

			@Override
			public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {

				// onCodeSent runs before the caller's onSuccess, so the countdown and the cleared
				// input are already in place when the caller sees success.
				onCodeSent(jsonResponse);

				if(callback != null)
					callback.onSuccess(jsonResponse, requestInfo);
			}
		});
	}

	protected void showToast(String message) {
		ToastUtils.show(message, activity);
	}

	/**
	 * 验证码是否已发送
	 */
	public boolean isCodeSent(){ return false;}

	public void release() {
		// Cancelling stops further ticks, so the timer no longer updates the button after the
		// screen is released.
		KeyboardUtils.hideSoftInput(codeInput);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
}
