/*
 * Callbacks through which LoginPresenter reports a login: the parsed user, or a failure code and
 * message.
 */
package com.qualerel.go.project.train.ui.dialog.login;

import com.qualerel.go.project.train.entity.obj.User12306;
import com.qualerel.go.project.train.frame.base.TrainView;

public interface LoginView extends TrainView {

	void onLoginSuccess(User12306 user12306);

	void onLoginFailed(String code, String errorInfo);

}
