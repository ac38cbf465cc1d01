/*
 * Plain data holder for one options-menu entry; ActionbarMenuHelper treats an empty title, a zero
 * iconResId or a null listener as leave unchanged.
 */
package com.qualerel.go.project.hotel.hotelactionbar;

import android.view.MenuItem;

/**
 * ActionbarMenuItem
 */
public class ActionbarMenuItem {
	public String title;
	public int iconResId;

	private MenuItem.OnMenuItemClickListener clickListener;

	public MenuItem.OnMenuItemClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(MenuItem.OnMenuItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

}
