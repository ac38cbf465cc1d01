package com.qualerel.go.module.account.thirdlogin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.dao.interfaces.ThirdAccountInterface;
import com.qualerel.go.entity.bean.SocialBindListBean;
import com.qualerel.go.module.account.LoginPresenter;
import com.qualerel.go.module.account.entity.reqbody.SocialBindMobileReqBody;
import com.qualerel.go.module.account.verifycode.MobileVerifyCodeController;
import com.qualerel.go.module.prefs.ThirdPartyLoginPrefs;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 第三方登录后绑定手机（AccountBridge.THIRD_BIND_MOBILE）：手机号 + 验证码绑定到第三方账号，成功后保存会员并关闭
 */
public class ThirdBindMobileActivity extends BackgroundActivity {

    private EditText mEditMobile;
    private EditText mEditVerifyCode;

    private MobileVerifyCodeController codeController;
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_bind_mobile);
        setTitle(getString(R.string.bind_mobile));

        mEditMobile = (EditText) findViewById(R.id.edit_mobile);
        mEditVerifyCode = (EditText) findViewById(R.id.edit_verify_code);
        TextView buttonRequestCode = (TextView) findViewById(R.id.button_request_code);

        codeController = new MobileVerifyCodeController(this, mEditVerifyCode, buttonRequestCode);
        presenter = new LoginPresenter(this);

        buttonRequestCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
        findViewById(R.id.button_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindMobile();
            }
        });
    }

    /** 填入第三方登录保存的信息 */
    private SocialBindMobileReqBody createBody(String mobile) {
        ThirdPartyLoginPrefs prefs = ThirdPartyLoginPrefs.getInstance(getApplicationContext());
        SocialBindMobileReqBody body = new SocialBindMobileReqBody();
        body.mobile = mobile;
        body.socialType = prefs.getThirdLoginType();
        body.socialCode = prefs.getSocialCode();
        body.userId = prefs.getUserId();
        body.accessToken = prefs.getAccessToken();
        return body;
    }

    private void requestCode() {
        String mobile = mEditMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.input_mobile));
            return;
        }
        codeController.sendVerifyRequest(ThirdAccountInterface.GET_DYNAMIC_CODE_BY_SOCIAL_USER_BIND,
                createBody(mobile), null);
    }

    private void bindMobile() {
        String mobile = mEditMobile.getText().toString().trim();
        String verifyCode = mEditVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.input_mobile));
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            showToast(getString(R.string.input_verify_code));
            return;
        }
        SocialBindMobileReqBody body = createBody(mobile);
        body.verifyCode = verifyCode;
        codeController.sendVerifyRequest(ThirdAccountInterface.SOCIAL_USER_BIND_BY_DYNAMIC_CODE, body,
                new ThirdLoginCallback(this) {
                    @Override
                    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                        SocialBindListBean bean = jsonResponse.getResponseBody(SocialBindListBean.class);
                        if (bean != null) {
                            // 保存会员信息并关闭本页
                            presenter.onBindSuccess(bean);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        codeController.release();
        presenter.release();
        super.onDestroy();
    }
}
