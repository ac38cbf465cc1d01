/*
 * Sends the third-party social account requests: fetching the bind list, binding, unbinding and
 * checking bind status. Each passes the caller's handler through a ResultDispatcher. The member id
 * comes from AccountPrefs and the social credentials from ThirdPartyLoginPrefs, not from
 * parameters. Only checkBindStatus records its request tag, so cancelPendingRequest and
 * isRequestPending concern that request alone.
 */
package com.qualerel.go.dao.thirdaccount;

import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.dao.ResultDispatcher;
import com.qualerel.go.dao.SimpleResultHandler;
import com.qualerel.go.dao.interfaces.ThirdAccountInterface;
import com.qualerel.go.entity.bean.CheckSocialUserBindStatusBean;
import com.qualerel.go.entity.bean.SocialBindListBean;
import com.qualerel.go.entity.bean.ThirdAccount;
import com.qualerel.go.entity.reqbody.JustMemberIdReqBody;
import com.qualerel.go.entity.reqbody.SocialUserBindReqBody;
import com.qualerel.go.entity.reqbody.SocialUserUnbindReqBody;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.prefs.ThirdPartyLoginPrefs;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;

public final class ThirdAccountRequest
{
    /**
     * Activity used for sending, for cancelling and as the context for preferences.
     */
    private BaseActivity activity;
    /**
     * Starts as null. TextUtils.isEmpty treats null and empty alike, so both mean no request is
     * tracked.
     */
    private String pendingRequest;

    public ThirdAccountRequest(BaseActivity activity)
    {
        this.activity = activity;
    }

    public void cancelPendingRequest()
    {
        if (!TextUtils.isEmpty(pendingRequest))
        {
            activity.cancelRequest(pendingRequest);
            // Reset to empty after cancelling, so isRequestPending returns false and a second
            // cancel does nothing.
            pendingRequest = "";
        }
    }

    public void queryBindList(SimpleResultHandler handler)
    {
        JustMemberIdReqBody body = new JustMemberIdReqBody();
        // The bind list is always fetched for the member stored in AccountPrefs.
        body.memberId = AccountPrefs.getInstance(activity).getMemberId();

        NetRequest request = RequestFactory.create(new ServiceRequest(ThirdAccountInterface.GET_BIND_LIST),
                body, SocialBindListBean.class);
        activity.sendRequest(request, new ResultDispatcher(handler));
    }

    public void unbindAccount(SimpleResultHandler handler, ThirdAccount account)
    {
        SocialUserUnbindReqBody body = new SocialUserUnbindReqBody();
        // The social type and user id come from the account entry being removed, and the member id
        // from preferences.
        body.socialType = account.socialType;
        body.memberId = AccountPrefs.getInstance(activity.getApplicationContext()).getMemberId();
        body.userId = account.userId;

        // Created without a response class, unlike the other requests here.
        NetRequest request = RequestFactory.create(new ServiceRequest(ThirdAccountInterface.SOCIAL_USER_UNBUNDLING),
                body);
        activity.sendRequest(request, new ResultDispatcher(handler));
    }

    public void bindAccount(SimpleResultHandler handler)
    {
        // The access token, social code, login type and user id are all read from
        // ThirdPartyLoginPrefs, so they must have been stored there before binding.
        ThirdPartyLoginPrefs prefs = ThirdPartyLoginPrefs.getInstance(activity.getApplicationContext());
        SocialUserBindReqBody socialUserBindReqBody = new SocialUserBindReqBody();
        socialUserBindReqBody.memberId = AccountPrefs.getInstance(activity.getApplicationContext()).getMemberId();
        socialUserBindReqBody.accessToken = prefs.getAccessToken();
        socialUserBindReqBody.socialCode = prefs.getSocialCode();
        socialUserBindReqBody.socialType = prefs.getThirdLoginType();
        socialUserBindReqBody.userId = prefs.getUserId();


        // The bind reply is parsed as SocialBindListBean, the same type the bind list query uses.
        NetRequest netRequest = RequestFactory.create(new ServiceRequest(ThirdAccountInterface.SOCIAL_USER_BIND),
                socialUserBindReqBody, SocialBindListBean.class);
        activity.sendRequest(netRequest, new ResultDispatcher(handler));
    }

    public boolean isRequestPending()
    {
        // Nothing in this class clears the tag when a response arrives. It stays pending until
        // cancelPendingRequest runs.
        return !TextUtils.isEmpty(pendingRequest);
    }

    // 检测社交帐号是否已经绑定
    public void checkBindStatus(SimpleResultHandler handler)
    {
        ThirdPartyLoginPrefs prefs = ThirdPartyLoginPrefs.getInstance(activity.getApplicationContext());
        // Uses the same body type as binding, but memberId is left unset and only the social
        // credentials are sent.
        SocialUserBindReqBody body = new SocialUserBindReqBody();
        body.socialType = prefs.getThirdLoginType();
        body.userId = prefs.getUserId();
        body.accessToken = prefs.getAccessToken();
        body.socialCode = prefs.getSocialCode();

        NetRequest request = RequestFactory.create(new ServiceRequest(ThirdAccountInterface.CHECK_SOCIAL_USER_BIND),
                body, CheckSocialUserBindStatusBean.class);
        // Replaces any earlier tag without cancelling the earlier request.
        pendingRequest = activity.sendRequest(request, new ResultDispatcher(handler));
    }
}
