/*
 * A Gallery that turns each fling into a single step, sent as a left or right directional key
 * press, so one fling moves exactly one item. When that step leaves position 0 selected and
 * galleryCount, set by the caller, exceeds 1, the selection jumps to index galleryCount.
 * Exceptions from that jump are logged and the fling still reports handled.
 */
package com.qualerel.widget.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.qualerel.utils.LogUtils;

public class InfiniteGallery extends Gallery {
	private int galleryCount;

	public InfiniteGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InfiniteGallery(Context context) {
		super(context);
	}

	public InfiniteGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * A rightward finger movement steps to the previous item, hence the left key below.
	 */
	private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	public int getGalleryCount() {
		return galleryCount;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		int keyCode;
		if (isFlingRight(e1, e2)) {
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else {
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, null);
		// For example, with galleryCount 5, a rightward fling from position 1 lands on 0 and the
		// selection is moved to 5.
		if (getSelectedItemPosition() == 0 && galleryCount > 1) {
			try {
				setSelection(galleryCount);
			} catch (Exception e) {
				LogUtils.error(InfiniteGallery.class.getSimpleName(),
						e.getMessage());
			}
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	public void setGalleryCount(int galleryCount) {
		this.galleryCount = galleryCount;
	}

}
