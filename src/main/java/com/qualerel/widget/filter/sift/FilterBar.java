/*
 * A BaseSwitcher whose items are the child views already declared in its layout and whose panels
 * come from a FilterItemProvider. onFinishInflate wires those children, and setAdapter then builds
 * one panel per child, each pinned to the bottom of the popup container. populateItems is emptied
 * so the inflated children are never removed.
 */
package com.qualerel.widget.filter.sift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.qualerel.widget.filter.BaseSwitcher;

public class FilterBar extends BaseSwitcher {
	/**
	 * When true, a click on the popup container around the panel starts the closing slide.
	 */
	private boolean touchOutSide;
	protected FilterItemProvider adapter;

	public FilterBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void populateItems() {

	}

	@Override
	protected void onChildClick(View v) {
		if (touchOutSide) {
			hide();
		}
	}

	@Override
	public View createPanel(int rowIndex) {
		// The adapter must be set before any panel is built; here that happens only through
		// createPanels called from setAdapter.
		View container = adapter.getView(rowIndex);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container
				.getLayoutParams();
		// Without existing params the panel fills the container; the bottom rule then anchors it
		// to the popup's lower edge.
		if (lp == null) {
			lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
		}
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		container.setLayoutParams(lp);
		return container;
	}

	@Override
	public View createItem(int index) {
		// Items are the existing children, so index i here matches child i counted by getCount.
		return getChildAt(index);
	}

	@Override
	public int getCount() {
		return getChildCount();
	}

	/**
	 * 设置item的适配器:以特殊的adapter的形式传入基本上就是为了能获取到一个自定义的row view
	 * */
	public void setAdapter(FilterItemProvider adapter) {
		this.adapter = adapter;
		createPanels();
	}

	/**
	 * 设置点击空白处是否关闭
	 * */
	public void setTouchOutSide(boolean touchOutSide) {
		this.touchOutSide = touchOutSide;
	}
}
