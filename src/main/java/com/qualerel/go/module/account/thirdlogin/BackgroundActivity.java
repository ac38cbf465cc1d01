/*
 * Account screen base that, once a layout is set, gives the action bar a white background and a
 * back arrow and makes the status bar white. The arrow acts as the back key.
 */
package com.qualerel.go.module.account.thirdlogin;

import android.support.v4.content.ContextCompat;

import com.qualerel.go.R;

public class BackgroundActivity extends BaseAccountActivity {

	@Override
	protected void onNavigationClick() {
		onBackPressed();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		
		// 初始化ActionBar
		setActionBarBackground(ContextCompat.getDrawable(this, R.color.main_white));
		setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.arrow_common_back_rest));
		// Opaque white in ARGB.
		setStatusBarColor(0xFFFFFFFF);
	}
}
