/*
 * Fetches the member's score. The member ID is read from AccountPrefs into a request body, which
 * is wrapped with the GET_SCORE service into a request whose response parses as GetScoreResBody.
 * The request is sent through the activity, so the result goes to the given callback.
 */
package com.qualerel.go.module.account.request;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.account.entity.reqbody.GetScoreReqBody;
import com.qualerel.go.module.account.entity.resbody.GetScoreResBody;
import com.qualerel.go.module.account.webservice.ScoreParameter;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;

/**
 * 获取积分请求
 */
public final class ScoreRequester {

    private BaseActivity activity;

    public ScoreRequester(BaseActivity activity) {
        this.activity = activity;
    }

    public void fetchScore(HotelRequestContext callback) {

        GetScoreReqBody reqBody = new GetScoreReqBody();
        // Read at call time, so the most recently stored member ID is used.
        reqBody.memberId = AccountPrefs.getInstance(activity).getMemberId();

        NetRequest request = RequestFactory.create(
            new ServiceRequest(ScoreParameter.GET_SCORE), reqBody, GetScoreResBody.class);

        activity.sendRequest(request, callback);
    }

}
