/*
 * Sends the login calls: checking a mobile's registration status, logging in with a verification
 * code, and the voice-code request and voice login. One handle is shared between the
 * register-status and voice-code calls for cancelling, while the two login calls are never
 * cancelled. Login responses are parsed into Account; the other two calls give no response class.
 */
package com.qualerel.go.dao.login;

import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultDispatcher;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.dao.interfaces.LoginRegisterInterface;
import com.qualerel.go.entity.reqbody.LoginReqBody;
import com.qualerel.go.entity.reqbody.RegisterStatusReqBody;
import com.qualerel.go.module.account.entity.Account;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;

/**
 * 登录请求
 */
public final class LoginRequester {

    private BaseActivity activity;
    /**
     * Only checkRegisterStatus assigns this. requestVoiceVerifyCode reads it to cancel the last
     * register-status call but does not store its own handle.
     */
    private String requestHandle;

    public LoginRequester(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 检查注册状态
     */
    public void checkRegisterStatus(SimpleResultHandler handler, String mobile) {
        if (!TextUtils.isEmpty(requestHandle)) {
            activity.cancelRequest(requestHandle);
        }
        RegisterStatusReqBody reqBody = new RegisterStatusReqBody();
        reqBody.mobile = mobile;
        ServiceRequest request = new ServiceRequest(LoginRegisterInterface.GET_REGISTER_STATUS);
        // Created without a response class, unlike the login calls, so the success payload type is
        // left to RequestFactory.
        NetRequest netRequest = RequestFactory.create(request, reqBody);
        requestHandle = activity.sendRequest(netRequest, new ResultDispatcher(handler));
    }

    /**
     * 确认登录
     */
    public void confirmLogin(SimpleResultHandler handler, String mobile, String verifyCode) {
        LoginReqBody reqBody = new LoginReqBody();
        reqBody.mobile = mobile;
        reqBody.verifyCode = verifyCode;
        ServiceRequest request = new ServiceRequest(LoginRegisterInterface.CONFIRM_LOGIN);
        // A successful login delivers an Account under "success".
        NetRequest netRequest = RequestFactory.create(request, reqBody, Account.class);
        activity.sendRequest(netRequest, new ResultDispatcher(handler));
    }

    /**
     * 获取语音验证码
     */
    public void requestVoiceVerifyCode(SimpleResultHandler handler, String mobile) {
        // Cancels the register-status request still pending from checkRegisterStatus, since this
        // method's own requests are never stored in the handle.
        if (!TextUtils.isEmpty(requestHandle)) {
            activity.cancelRequest(requestHandle);
        }
        RegisterStatusReqBody reqBody = new RegisterStatusReqBody();
        reqBody.mobile = mobile;
        ServiceRequest request = new ServiceRequest(LoginRegisterInterface.GET_VOICE_VERIFY_CODE);
        NetRequest netRequest = RequestFactory.create(request, reqBody);
        activity.sendRequest(netRequest, new ResultDispatcher(handler));
    }

    /**
     * 语音验证码登录
     */
    public void voiceLogin(SimpleResultHandler handler, String mobile, String verifyCode) {
        // Builds the same body as confirmLogin; only the endpoint differs.
        LoginReqBody reqBody = new LoginReqBody();
        reqBody.mobile = mobile;
        reqBody.verifyCode = verifyCode;
        ServiceRequest request = new ServiceRequest(LoginRegisterInterface.VOICE_LOGIN);
        NetRequest netRequest = RequestFactory.create(request, reqBody, Account.class);
        activity.sendRequest(netRequest, new ResultDispatcher(handler));
    }

}
