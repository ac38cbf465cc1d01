/*
 * Binds a custom title bar, found in the activity's content view or a given root, to typed view
 * fields and tints it with the shared primary color. It offers setters for the title, back icon,
 * arrow and right menu item. The constructors hand the activity to the base before initViews runs,
 * because initViews reads the activity's resources. A click on the left icon goes back through the
 * activity.
 */
package com.qualerel.go.project.hotel.hotelactionbar;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;

/**
 * Actionbar
 */
public class Actionbar extends ActionbarBase implements View.OnClickListener {

	private ImageView arrowView;
	private LinearLayout actionbarLayout;
	private LinearLayout leftSelectedLayout;
	private TextView titleView;
	private ImageView iconView;

	private ActionbarMenuItemView leftMenuItem, rightMenuItem, middleMenuItem;

	public Actionbar(Activity parentActivity, View root) {
		super(parentActivity);
		initViews(root);
	}

	public Actionbar(Activity parentActivity) {
		super(parentActivity);
		// Looks the bar up under android.R.id.content, so the activity's layout must already be
		// set when this constructor runs.
		initViews(parentActivity.findViewById(android.R.id.content));
	}

	@Override
	public void initViews(View root) {
		iconView = (ImageView) root.findViewById(R.id.img_actionbar_icon);
		iconView.setOnClickListener(this);
		arrowView = (ImageView) root.findViewById(R.id.img_actionbar_sanjiao);
		actionbarLayout = (LinearLayout) root.findViewById(R.id.ll_actionbar);
		leftSelectedLayout = (LinearLayout) root.findViewById(R.id.ll_leftselected_view);
		titleView = (TextView) root.findViewById(R.id.tv_actionbar_title);
		leftMenuItem = (ActionbarMenuItemView) root.findViewById(R.id.menu_item_left);
		rightMenuItem = (ActionbarMenuItemView) root.findViewById(R.id.menu_item_right);
		middleMenuItem = (ActionbarMenuItemView) root.findViewById(R.id.menu_item_middle);
		// Must follow the actionbarLayout lookup, because the base method tints whatever
		// getActionbarView returns and skips a null view.
		setBackgroundColorRes(primaryColor);
		super.initViews(root);
	}
	
	public void setTitleColor(int color){
		titleView.setTextColor(color);
	}

	public void setRightMenuItemInfo(TCActionBarInfo tcActionBarInfo) {
		// A null info leaves the item untouched; otherwise the view is filled and made visible,
		// and nothing here hides it again.
		if (tcActionBarInfo != null) {
			rightMenuItem.setMenuItemInfo(tcActionBarInfo);
			rightMenuItem.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置标题
	 */
	/**
	 * 左侧返回图标是否显示
	 */
	public void setBackVisible(boolean visible) {
		iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public TextView getTitleView() {
		return titleView;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * 设置三角
	 */
	public void setArrowVisible(boolean flag) {
		if (flag) {
			arrowView.setVisibility(View.VISIBLE);
		} else {
			arrowView.setVisibility(View.GONE);
		}
	}

	/**
	 * 获得左上角的返回按钮
	 */
	public ImageView getIconView() {
		return iconView;
	}

	/**
	 * 设置左上角的返回按钮
	 */
	public void setIconResId(int iconResId) {
		// Zero means no custom icon and restores the shared back arrow backIconRes.
		if (iconResId == 0) {
			iconView.setImageDrawable(activity.getResources().getDrawable(backIconRes));
		} else {
			iconView.setImageDrawable(activity.getResources().getDrawable(iconResId));
		}
	}

	public ActionbarMenuItemView getRightMenuItem() {
		return rightMenuItem;
	}

	/**
	 * Returns the same view as getRightMenuItem.
	 */
	public ActionbarMenuItemView getRightMenuItemView() {
		return rightMenuItem;
	}

	@Override
	public View getActionbarView() {
		return actionbarLayout;
	}

	public LinearLayout getLeftSelectedLayout() {
		return leftSelectedLayout;
	}

	@Override
	public void onClick(View v) {
		// Only the left icon registered this listener in initViews; a click on it acts like the
		// system back key.
		if (v == iconView) {
			activity.onBackPressed();
		}
	}
}
