/*
 * Handles a page's login request: if the account is already logged in it replies at once,
 * otherwise it opens the login screen through the router and replies when that screen returns a
 * result. The parsed call is kept in a field so the result listener can answer it later; the
 * listener reads the field when the result arrives, so it answers whichever call was stored last.
 */
package com.qualerel.go.module.webapp.core.plugin.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.go.config.urlbridge.AccountBridge;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.user.cbdata.H5LoginCBData;
import com.qualerel.go.module.webapp.core.entity.user.cbdata.MemberInfoObject;
import com.qualerel.go.module.webapp.core.entity.user.params.H5LoginParamsObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappResultListener;
import com.qualerel.urlroute.Router;

public class UserLoginPlugin extends BaseWebappPlugin {

    public UserLoginPlugin(WebappContext iWebapp) {
        super(iWebapp);
    }

    private H5CallTObject<H5LoginParamsObject> h5LoginObject;

    @Override
    public void subHandler(H5CallContent contentObject) {
        super.subHandler(contentObject);
        user_login(contentObject);
    }

    private void user_login(H5CallContent contentObject) {
        h5LoginObject = contentObject.getH5CallContentObject(H5LoginParamsObject.class);
        loginCheck();
    }

    /**
     * 检查登录状态，如果未登陆跳转登录页面
     */
    private void loginCheck() {
        AccountPrefs accountPrefs = AccountPrefs.getInstance(iWebapp.getActivity());
        if (!accountPrefs.isLoggedIn()) { // 检查当前的登录状态
            Bundle bundle = new Bundle();
            // Registers a listener with the callback handler and gets the request code the result
            // will be matched by; the code reaches the login screen in the bundle under "code".
            int requestCode = iWebapp.getCallbackHandler().allocateRequestCode(new WebappResultListener() {
                @Override
                public void onWebappResult(int requestCode, int resultCode, Intent data) {
                    loginResultCallBack(h5LoginObject, resultCode);
                }
            });
            bundle.putInt("code", requestCode);
            Router.bundleRoute(AccountBridge.LOGIN_ACTION).putBundle(bundle).start(iWebapp.getActivity());
            if (h5LoginObject != null) {
            }
        } else { // 登录完成
            // Already logged in: reply immediately as if login had returned RESULT_OK.
            loginResultCallBack(h5LoginObject, Activity.RESULT_OK);
        }
    }

    /**
     * Status rules: logged in now gives "0"; not logged in with RESULT_OK gives "1"; anything
     * else, e.g. the login screen returning RESULT_CANCELED while still logged out, gives "2". A
     * null call object means no reply.
     */
    public void loginResultCallBack(H5CallTObject<H5LoginParamsObject> h5CallTObject, int resultCode) {
        if(h5CallTObject != null){
            H5LoginCBData cbData = new H5LoginCBData();
            // Member info is read after the login attempt, so it is filled only when the account
            // is logged in at that moment.
            cbData.memberInfo = getMemberInfo();
            AccountPrefs accountPrefs = AccountPrefs.getInstance(iWebapp.getActivity());
            if (accountPrefs.isLoggedIn()) {
                cbData.status = "0";
            } else {
                if (resultCode == Activity.RESULT_OK && !accountPrefs.isLoggedIn()) {
                    cbData.status = "1";
                } else {
                    cbData.status = "2";
                }
            }
            iWebapp.getCallbackHandler().sendCallbackForObject(h5CallTObject, cbData);
        }
    }

    private MemberInfoObject getMemberInfo() {
        MemberInfoObject memberInfoObject = new MemberInfoObject();
        AccountPrefs accountPrefs = AccountPrefs.getInstance(iWebapp.getActivity());
        if (accountPrefs.isLoggedIn()) { // 已经登录
            memberInfoObject.memberId = accountPrefs.getMemberId();
            memberInfoObject.mobile = accountPrefs.getMobile();
            memberInfoObject.loginName = accountPrefs.getLoginName();
            memberInfoObject.headImg = accountPrefs.getAvatar();
        }
        return memberInfoObject;
    }
}
