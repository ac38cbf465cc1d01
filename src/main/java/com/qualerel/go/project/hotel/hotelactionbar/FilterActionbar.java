/*
 * Title bar that uses its right menu item as the filter control; tapping its left selectable area
 * goes back through the activity, just as the left icon does.
 */
package com.qualerel.go.project.hotel.hotelactionbar;

import android.app.Activity;
import android.view.View;

import com.qualerel.go.R;

/**
 * 带筛选的Actionbar
 */
public class FilterActionbar extends Actionbar {

	private final int arrowFilterIconRes = R.drawable.arrow_filter_down_selected;
	private ActionbarMenuItemView filterMenuItem;

	public FilterActionbar(Activity activity) {
		super(activity);
		filterMenuItem = getRightMenuItemView();
		getLeftSelectedLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FilterActionbar.this.activity.onBackPressed();
			}
		});
	}

	public ActionbarMenuItemView getFilterMenuItem() {
		return filterMenuItem;
	}
}
