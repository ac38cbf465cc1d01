/*
 * Title bar whose left area shows an arrow and, while the arrow is visible, forwards taps on that
 * area to a ClickCallback.
 */
package com.qualerel.go.project.hotel.hotelactionbar;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 带选择框的Actionbar（左上角）
 */
public class SelectableActionbar extends Actionbar {

	private LinearLayout leftSelectedView;
	/**
	 * Follows arrow visibility through the setArrowVisible override; the constructor sets it to
	 * true after the base setup.
	 */
	private boolean selected = false;
	private ClickCallback clickCallback;

	public SelectableActionbar(Activity activity) {
		super(activity);
		setArrowVisible(true);
		leftSelectedView = getLeftSelectedLayout();
		leftSelectedView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are dropped while the arrow is hidden or no callback is set.
				if (selected && clickCallback != null) {
					clickCallback.onSelectedClick();
				}
			}
		});
	}

	@Override
	public void setArrowVisible(boolean visible) {
		super.setArrowVisible(visible);
		this.selected = visible;
	}

	public void setClickCallback(ClickCallback clickCallback) {
		this.clickCallback = clickCallback;
	}

	public interface ClickCallback {
		void onSelectedClick();
	}
}
