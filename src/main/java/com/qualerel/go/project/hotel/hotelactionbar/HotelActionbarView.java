/*
 * Wraps an already inflated hotel action bar layout. The constructor binds the back button, the
 * title, the search bar, the container and two menu item views from the given view, and then
 * passes that view to the base class. A click on the back button forwards to the activity's back
 * handling, bracketed by trace engine enter and exit calls. showMenuItem fills in and reveals the
 * second menu item. getActionbarView exposes the container layout rather than the view that was
 * passed in.
 */
package com.qualerel.go.project.hotel.hotelactionbar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.widget.HotelListTehuiSearchBarWidget;

@NBSInstrumented
public class HotelActionbarView extends ActionbarBase implements View.OnClickListener
{

	private LinearLayout containerLayout;
	private ImageView backButton;
	private HotelListTehuiSearchBarWidget searchBar;
	private TextView titleView;
	private ActionbarMenuItemView menuItem1;
	private ActionbarMenuItemView menuItem2;

	public HotelActionbarView(Activity activity, View actionbarView)
	{
		// The base constructor runs first, so the inherited activity field that onClick uses is
		// available before the views are bound.
		super(activity);
		initViews(actionbarView);
	}

	/**
	 * 获取搜索栏组件
	 */
	public HotelListTehuiSearchBarWidget getSearchBar()
	{
		return searchBar;
	}

	/**
	 * 初始化界面组件
	 */
	@Override
	public void initViews(View actionbarView)
	{
		backButton = (ImageView) actionbarView.findViewById(R.id.img_actionbar_back);
		titleView = (TextView) actionbarView.findViewById(R.id.tv_actionbar_title);

		backButton.setOnClickListener(this);

		searchBar = (HotelListTehuiSearchBarWidget) actionbarView.findViewById(R.id.rl_edit);

		containerLayout = (LinearLayout) actionbarView.findViewById(R.id.ll_actionbar);

		menuItem1 = (ActionbarMenuItemView) actionbarView.findViewById(R.id.menu_item1);
		menuItem2 = (ActionbarMenuItemView) actionbarView.findViewById(R.id.menu_item2);

		// Applies the inherited primaryColor resource as the background once the views are bound.
		setBackgroundColorRes(primaryColor);

		// The base initViews runs last, after every field here has been assigned.
		super.initViews(actionbarView);
	}

	/**
	 * 显示菜单项
	 */
	public void showMenuItem(TCActionBarInfo menuItemInfo)
	{
		// A null info leaves the second menu item unchanged and does not hide it.
		if (menuItemInfo != null)
		{
			menuItem2.setMenuItemInfo(menuItemInfo);
			menuItem2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置标题
	 */
	public void setTitle(String title)
	{
		titleView.setText(title);
	}

	/**
	 * 获取menu item2任务栏按钮。
	 */
	public ActionbarMenuItemView getPrimaryMenuItem()
	{
		return menuItem2;
	}

	/**
	 * 获取menu item2任务栏按钮。
	 */
	public ActionbarMenuItemView getSecondaryMenuItem()
	{
		return menuItem2;
	}

	/**
	 * 获取actionbar view。
	 */
	@Override
	public View getActionbarView()
	{
		return containerLayout;
	}

	@Override
	public void onClick(View view)
	{
		// The enter and exit calls must stay paired around the handler body.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Only the back button registers this listener, so any other view falls through with no
		// action.
		if (view == backButton)
		{
			activity.onBackPressed();
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
