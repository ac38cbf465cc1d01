/*
 * Describes the content of one title-bar item for ActionbarMenuItemView.setMenuItemInfo: main icon
 * or title, click listener, gravity and an optional drawable. A zero resource id, a null drawable
 * and a null gravity all count as not set. The two convenience constructors fill in only an icon
 * or a title, together with a listener.
 */
package com.qualerel.go.project.hotel.hotelactionbar;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.qualerel.go.project.hotel.hotelactionbar.ActionbarMenuItemView.ItemClickListener;

public class TCActionBarInfo {

	private int backgroundResId;// 背景
	private int iconResId;// 主图标
	private int menuIconResId;// 小图标
	private String title;// 标题
	private int redCount;// 计数
	private boolean redDot; // 是否显示红点
	/**
	 * When set, replaces the gravity-based placement of the small icon.
	 */
	private RelativeLayout.LayoutParams layoutParams;// 小图标显示的位置
	private ItemClickListener clickListener;
	/**
	 * Null is laid out like BOTTOM by ActionbarMenuItemView.
	 */
	private ItemDrawableGravity gravity;
	/**
	 * Applied after iconResId, so it wins when both are given.
	 */
	public Drawable iconDrawable;
	
	public TCActionBarInfo() {
		
	}
	
	public TCActionBarInfo(int iconResId,ItemClickListener clickListener) {
		this.iconResId = iconResId;
		this.clickListener = clickListener;
	}
	
	
	public TCActionBarInfo(String title,ItemClickListener clickListener) {
		this.title = title;
		this.clickListener = clickListener;
	}
	


	/** drawable相对ActionBarMenuItem的位置 */
	public enum ItemDrawableGravity {
		BOTTOM, // 文字右方，Drawable底部对齐
		RIGHT_CENTER_VERTICAL, // 文字左方，Drawable垂直居中
		TOP_RIGHT, // Drawable顶部右方
		LEFT_CENTER_VERTICAL// 文字右方，Drawable垂直居中
	}

	public int getMenuIconResId() {
		return menuIconResId;
	}

	public void setClickListener(ItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setGravity(ItemDrawableGravity gravity) {
		this.gravity = gravity;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getBackgroundResId() {
		return backgroundResId;
	}

	public int getIconResId() {
		return iconResId;
	}

	public int getRedCount() {
		return redCount;
	}

	public boolean isRedDot() {
		return redDot;
	}

	public String getTitle() {
		return title;
	}

	public ItemClickListener getClickListener() {
		return clickListener;
	}

	public RelativeLayout.LayoutParams getLayoutParams() {
		return layoutParams;
	}

	public ItemDrawableGravity getGravity() {
		return gravity;
	}

}
