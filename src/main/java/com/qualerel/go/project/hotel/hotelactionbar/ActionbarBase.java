/*
 * Shared base for the title bars. It keeps the owning activity, a primary color resource, a back
 * icon resource and an initViews hook, while each subclass supplies the bar view that
 * setBackgroundColorRes tints.
 */
package com.qualerel.go.project.hotel.hotelactionbar;

import android.app.Activity;
import android.view.View;

import com.qualerel.go.R;

/**
 * ActionbarBase
 */
public abstract class ActionbarBase {

	public static final int primaryColor = R.color.hotel_main_blue;
	public static final int backIconRes = R.drawable.icon_back;

	public Activity activity;

	public abstract View getActionbarView();

	public ActionbarBase(Activity activity) {
		this.activity = activity;
	}

	public void initViews(View root) {

	}

	public void setBackgroundColorRes(int colorId) {
		if (getActionbarView() != null) {
			getActionbarView().setBackgroundColor(activity.getResources().getColor(colorId));
		}
	}

}
