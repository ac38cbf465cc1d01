/*
 * Enlarges a view's touch area by 10dp on every side by installing a TouchDelegate on its parent.
 * The work is posted to the parent so that it runs after layout, when the view's hit rect holds
 * real bounds.
 */
package com.qualerel.go.helper;

import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.utils.display.DensityUtils;

public final class TouchAreaExpander {
	
	/**
	 * 添加TouchDelegate以扩大触摸区域
	 * @param context
	 * @param expandingView
	 */
	public static void expandTouchArea(final Context context, final View expandingView) {
		// If the view has no parent yet, nothing happens and the call is not retried.
		if (null != expandingView.getParent()) {
			ViewGroup parentView = (ViewGroup) expandingView.getParent();
			// The post defers the work to after layout, because before layout getHitRect would
			// return empty bounds.
			parentView.post(new Runnable() {

				@Override
				public void run() {
					Rect rect = new Rect();
					expandingView.getHitRect(rect);
					//-----以下为自定义部分-----//
					int expandingSize = DensityUtils.dipToPx(context, 10f);
					// Each side grows by 10dp; at density 3 that is 30px, so a 48px button becomes
					// 108px wide.
					rect.top -= expandingSize;//延展上方触摸区域
					rect.left -= expandingSize;//延展左边触摸区域
					rect.bottom += expandingSize;//延展下方触摸区域
					rect.right += expandingSize;//延展右边触摸区域
					//-----以上为自定义部分-----//
					TouchDelegate touchDelegate = new TouchDelegate(rect, expandingView);
					// The parent is checked again when the Runnable runs, because the view may
					// have been detached meanwhile. A parent holds one TouchDelegate, so expanding
					// a sibling later replaces this one.
					if (View.class.isInstance(expandingView.getParent())) {
						ViewGroup parent = (ViewGroup) expandingView.getParent();//必须是父类，不然Touch无效
						parent.setTouchDelegate(touchDelegate);
					}
				}
				
			});
		}
	}
}
