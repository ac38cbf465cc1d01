/*
 * Fills the framework options menu from ActionbarMenuItem data. The constructor inflates the
 * action_bar_button menu into the given Menu, so it must run before configureItemOne, which shows
 * the first item with the data and hides the second.
 */
package com.qualerel.go.project.hotel.hotelactionbar;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.qualerel.go.R;

/**
 * ActionbarMenuHelper
 */
public class ActionbarMenuHelper {

	private Menu menu;

	public ActionbarMenuHelper(FragmentActivity activity, Menu menu) {
		this.menu = menu;
		activity.getMenuInflater().inflate(R.menu.action_bar_button, menu);
	}

	private MenuItem applyItemInfo(MenuItem item, ActionbarMenuItem menuItemInfo) {
		// An empty title, a zero icon or a null listener leaves that value of the item as it was.
		String title = menuItemInfo.title;
		if (!TextUtils.isEmpty(title)) {
			item.setTitle(title);
		}
		if (menuItemInfo.iconResId != 0) {
			item.setIcon(menuItemInfo.iconResId);
		}
		if (menuItemInfo.getClickListener() != null) {
			item.setOnMenuItemClickListener(menuItemInfo.getClickListener());
		}
		return item;
	}

	public MenuItem configureItemOne(ActionbarMenuItem menuItemInfo) {
		MenuItem item = menu.findItem(R.id.item_one);
		menu.findItem(R.id.item_two).setVisible(false);
		return applyItemInfo(item, menuItemInfo);
	}
}
