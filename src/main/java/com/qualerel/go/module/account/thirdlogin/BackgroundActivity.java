package com.qualerel.go.module.account.thirdlogin;

import android.support.v4.content.ContextCompat;

import com.qualerel.common.res.AppResources;

public class BackgroundActivity extends BaseAccountActivity {

	@Override
	protected void onNavigationClick() {
		onBackPressed();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		
		// 初始化ActionBar
		setActionBarBackground(ContextCompat.getDrawable(this, AppResources.ColorIds.main_white));
		setNavigationIcon(ContextCompat.getDrawable(this, AppResources.DrawableIds.arrow_common_back_rest));
		// Opaque white, given as ARGB.
		setStatusBarColor(0xFFFFFFFF);
	}
}
