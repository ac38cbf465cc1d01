/*
 * Account activity base that adds a one-line toast helper on top of ActionBarActivity.
 */
package com.qualerel.go.module.account.thirdlogin;

import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.utils.ui.ToastUtils;

public class BaseAccountActivity extends ActionBarActivity {

	public void showToast(String message) {
		ToastUtils.show(message, this);
	}
}
