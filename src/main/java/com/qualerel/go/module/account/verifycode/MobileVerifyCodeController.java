/*
 * Verification-code controller that listens for the incoming SMS after a send succeeds and fills
 * the code in automatically. It subscribes to the default EventBus when constructed and
 * unsubscribes in release, so release has to be called to end the subscription.
 */
package com.qualerel.go.module.account.verifycode;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.account.entity.resbody.MobileResBody;
import com.qualerel.go.module.sms.SmsCodeManager;
import com.qualerel.go.module.sms.SmsInfo;
import com.qualerel.netframe.entity.JsonResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileVerifyCodeController extends VerifyCodeController{

    public MobileVerifyCodeController(BaseActivity activity, EditText codeInput, TextView sendButton) {
        super(activity, codeInput, sendButton);
        EventBus.getDefault().register(this);
    }

    /**
     * True before any send and after an SMS fills the input; false from a successful send until
     * that happens.
     */
    private boolean codeSent = true;

    @Override
    protected void onCodeSent(JsonResponse response) {
        super.onCodeSent(response);
        codeSent = false;

        // 设置读取并设置数据
        MobileResBody body = response.getResponseBody(MobileResBody.class);
        // The listener is limited to one sender only when the server supplied a number.
        if(body != null && !TextUtils.isEmpty(body.mobile))
            SmsCodeManager.getInstance(activity).setSenderAddress(body.mobile);
        SmsCodeManager.getInstance(activity).startListening();
    }

    @Override
    public boolean isCodeSent() {
        return codeSent;
    }

    @Override
    public void release() {
        super.release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers on the UI thread, so the input can be changed here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmsInfo info){
        if(info != null && !TextUtils.isEmpty(info.content)){

            EditTextHelper.setTextAndCursorToEnd(codeInput, info.content);

            codeSent = true;
        }
    }
}
