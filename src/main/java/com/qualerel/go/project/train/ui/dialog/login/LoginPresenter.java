/*
 * Sends a login request built from a member id, user name and password, and reports the outcome to
 * the bound LoginView. The password is encrypted first, and an empty cipher result stops before
 * any request with code "-1000" and a null return. Otherwise the request is signed and sent
 * through the inherited logger with model.login12306, and its request key goes back to the caller.
 * The callback counts a login as successful only when both the response code and the parsed user's
 * MsgCode match, and it saves the account before notifying the view.
 */
package com.qualerel.go.project.train.ui.dialog.login;

import android.text.TextUtils;

import com.qualerel.go.component.application.CustomApplication;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.User12306;
import com.qualerel.go.project.train.entity.req.Login12306ReqBody;
import com.qualerel.go.project.train.entity.req.model.Login12306Model;
import com.qualerel.go.project.train.frame.base.BasePresenter;
import com.qualerel.go.project.train.frame.net.callback.TrainNetCallback;
import com.qualerel.go.project.train.utils.PasswordCipher;
import com.qualerel.go.project.train.utils.UserPrefs;
import com.qualerel.lib.core.encode.digest.KeyEncoder;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class LoginPresenter extends BasePresenter<Login12306Model, LoginView> {

	public String login(final String memberId, final String userName, final String password) {

		Login12306ReqBody reqBody = new Login12306ReqBody();
		reqBody.UserName = userName;
		String mbCyp = PasswordCipher.encrypt(password);
		if (TextUtils.isEmpty(mbCyp)) {
			view.onLoginFailed("-1000", "服务器忙,稍后重试");
			return null;
		}
		reqBody.PassWord = mbCyp;
		reqBody.memberId = memberId;

		// The sign is built from the encrypted password followed by the user name, so it must be
		// computed after PassWord is assigned.
		reqBody.sign = KeyEncoder.encode(reqBody.PassWord + reqBody.UserName + "");
		String requestKey = logger.send(model.login12306(reqBody), new TrainNetCallback() {

			@Override
			public void onFailure(ErrorInfo errorInfo, RequestInfo requestInfo) {
				view.onLoginFailed("" + errorInfo.getCode(), errorInfo.getDesc());
			}

			@Override
			public void onDataReceived(JsonResponse jsonResponse, RequestInfo requestInfo) {
				boolean isSuccess = "0000".equals(jsonResponse.getRspCode());
				User12306 user12306 = (User12306) jsonResponse.getPreParseResponseBody();

				// Both checks must pass. For example, rsp code "0000" with a null body, or with a
				// MsgCode other than "1000", still goes to onLoginFailed with the response's own
				// code and description.
				boolean loginSuccess = user12306 != null && ("1000".equals(user12306.MsgCode));
				if (isSuccess && loginSuccess) {
					UserPrefs.setCurrentUser(userName);
					// The last member is read back from AccountPrefs, not taken from the memberId
					// argument.
					UserPrefs.setLastMember(AccountPrefs.getInstance(CustomApplication.getApplication().getApplicationContext()).getMemberId());
					UserPrefs.saveAccount(userName, password);
					UserPrefs.saveUserInfo(userName, user12306);
					view.onLoginSuccess(user12306);
				} else {
					view.onLoginFailed(jsonResponse.getRspCode(), jsonResponse.getRspDesc());
				}

			}
		});
		return requestKey;
	}

}
