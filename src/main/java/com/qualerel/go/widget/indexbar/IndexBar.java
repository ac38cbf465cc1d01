/*
 * Draws a vertical column of index letters and reports which letter a finger is over.
 * setIndexLetters stores the letters and enables both drawing and touch handling; until then
 * onDraw draws nothing and dispatchTouchEvent returns false. A touch's y is mapped to an
 * equal-height letter slot inside the padding, the same split onDraw uses. The listener gets
 * onTouchingChanged on down and up, and onLetterChanged each time the slot changes to a valid
 * index. The letter-position map is only stored and handed back.
 */
package com.qualerel.go.widget.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qualerel.go.R;

import java.util.Map;

public class IndexBar extends View {

	/** 准备用来修饰的画笔 */
	private Paint paint = new Paint();

	/** 记录一下被选的的位置 */
	private int selectedIndex = -1;

	/** 右侧索引字母 */
	private String[] indexLetters;

	/** 索引字母变化监听 */
	private OnTouchingLetterChangedListener listener;

	/** 是否有索引字母 */
	private boolean hasIndexLetters = false;

	public IndexBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(View.VISIBLE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (hasIndexLetters) {
			final int action = event.getAction();
			final float y = event.getY();
			// Comparing with the previous slot stops moves within the same letter from firing
			// again.
			final int oldSelected = selectedIndex;
			// Uses the height inside the padding, as onDraw does. With padded height 500, 25 letters
			// and y 130 below the top padding, c is 6. Touches outside give out-of-range values,
			// which are filtered below.
			final int c = (int) ((y - getPaddingTop()) / (getHeight() - getPaddingTop() - getPaddingBottom())
					* indexLetters.length);

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Touch start is reported even when the press lands outside every letter slot.
				if (listener != null) {
					listener.onTouchingChanged(true);
				}
				// selectedIndex changes only when a listener exists, so without one every touch
				// leaves it at -1.
				if (oldSelected != c && listener != null && c >= 0 && c < indexLetters.length) {
					listener.onLetterChanged(indexLetters[c]);
					selectedIndex = c;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if (oldSelected != c && listener != null && c >= 0 && c < indexLetters.length) {
					listener.onLetterChanged(indexLetters[c]);
					selectedIndex = c;
				}
				break;

			case MotionEvent.ACTION_UP:
				if (listener != null) {
					listener.onTouchingChanged(false);
				}
				// Resetting to -1 lets the next press on the same letter fire onLetterChanged
				// again.
				selectedIndex = -1;
				break;
			}
			// Consuming the whole gesture while letters exist keeps the move and up events coming
			// to this view.
			return true;
		} else
			return false;
	}

	public String[] getIndexLetters() {
		return indexLetters;
	}

	public Map<String, Integer> getLetterPositionMap() {
		return letterPositionMap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Any exception while drawing is swallowed; an empty letter array, for example, divides by
		// zero below, and nothing is drawn.
		try {
			if (hasIndexLetters) {
				final int height = getHeight() - getPaddingBottom() - getPaddingTop();
				final int width = getWidth();
				// Integer division drops the remainder: a padded height of 500 with 26 letters
				// gives 19 px slots and leaves 6 px unused at the bottom.
				final int singleHeight = height / indexLetters.length;
				for (int i = 0; i < indexLetters.length; i++) {
					String s = indexLetters[i];
					paint.setColor(getResources().getColor(R.color.main_blue));
					paint.setAntiAlias(true);
					paint.setTextSize(getResources().getDimension(R.dimen.text_size_xsmall));
					// Centres each letter horizontally; yPos is the text baseline at the middle of
					// its slot.
					final float xPos = width / 2 - paint.measureText(s) / 2;
					final float yPos = getPaddingTop() + singleHeight * i + singleHeight / 2;
					canvas.drawText(s, xPos, yPos, paint);
					// The paint is cleared after each letter and set up again at the start of the
					// next.
					paint.reset();
				}
			}
		} catch (Exception ignored) {
		}
	}

	public void setIndexLetters(String[] indexLetters) {
		this.indexLetters = indexLetters;
		// Any call, even with an empty array, turns on drawing and touch handling.
		hasIndexLetters = true;
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	private Map<String, Integer> letterPositionMap;

	/**
	 * This class only stores the map for callers; it is never read here.
	 */
	public void setLetterPositionMap(Map<String, Integer> letterPositionMap) {
		this.letterPositionMap = letterPositionMap;
	}

	/**
	 * 索引列表监听器
	 */
	public interface OnTouchingLetterChangedListener {

		/**
		 * 选择某项
		 * 
		 * @param string 选中的索引字母
		 */
		void onLetterChanged(String string);

		/**
		 * 是否正在触摸
		 * 
		 * @param isNull 按下为true，抬起为false
		 */
		void onTouchingChanged(boolean isNull);

	}
}
