/*
 * Handles the score mall route by filling a request body with the stored member id and the
 * logged-in score, then sending it through BuildUrlRequest.
 */
package com.qualerel.go.action;

import android.content.Context;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.account.entity.reqbody.BuildUrlReqBody;
import com.qualerel.go.module.account.request.BuildUrlRequest;
import com.qualerel.go.module.login.LoginManager;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;

/**
 * 积分商城
 */
public final class ScoreMallAction extends ContextAction {
	@Override
	public void actEvent(Context context, RouteRequest parameter) {
		// BuildUrlRequest needs a BaseActivity, so with any other context, such as an application
		// context, the route does nothing.
		if (context instanceof BaseActivity) {
			BuildUrlReqBody buildUrlReqBody = new BuildUrlReqBody();
			buildUrlReqBody.uid = AccountPrefs.getInstance(context).getMemberId();
			buildUrlReqBody.credits = LoginManager.getInstance(context).getScore();
			BuildUrlRequest buildUrlRequest = new BuildUrlRequest((BaseActivity) context);
			buildUrlRequest.send(buildUrlReqBody);
		}
	}
}
