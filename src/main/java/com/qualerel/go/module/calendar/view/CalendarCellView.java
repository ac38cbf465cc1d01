/*
 * Calendar day cell that adds three custom drawable states (selectable, current month and today)
 * so a state-list background can style it. It also draws an extra date string over the normal
 * TextView text. Each setter stores its flag and calls refreshDrawableState, which makes Android
 * rebuild the state set through onCreateDrawableState. The horizontal draw position is worked out
 * during measure from the measured width, while the vertical position and the string itself come
 * from the caller through public fields.
 */
package com.qualerel.go.module.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;

public class CalendarCellView extends AppCompatTextView {
	private static final int[] selectableState = { R.attr.calendar_state_selectable };
	private static final int[] currentMonthState = { R.attr.calendar_state_current_month };
	private static final int[] todayState = { R.attr.calendar_state_today };

	private boolean selectable = false;

	private boolean currentMonth = false;

	private boolean today = false;

	// 日历底部文本
	public String label = "";

	// 绘制文字 日期
	public Paint textPaint = new Paint();

	// 绘制文字 日期的x,y
	public int textX, textY;

	// 绘制文字 日期的内容
	public String text = "";

	// 绘制文字 底部label
	private Paint discountPaint = new Paint();

	// 计算日期文字水平位置时扣除的宽度
	int padding = 0;

	public CalendarCellView(Context context) {
		super(context);
		initPaints(context);
	}

	public CalendarCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	public CalendarCellView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints(context);
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
		refreshDrawableState();
	}

	public void setCurrentMonth(boolean currentMonth) {
		this.currentMonth = currentMonth;
		refreshDrawableState();
	}

	public void setToday(boolean today) {
		this.today = today;
		refreshDrawableState();
	}

	private void initPaints(Context context) {
		// 日期
		textPaint.setTextSize(DensityUtils.dp2px(context, 9.0F));
		// Uses the same 9dp as the text size; onMeasure subtracts it when centring the date
		// string.
		padding = DensityUtils.dp2px(context, 9.0F);
		textPaint.setAntiAlias(true);
		// 折扣
		discountPaint.setTextSize(DensityUtils.dp2px(context, 9.0F));
		discountPaint.setAntiAlias(true);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Asks for extra slots beyond extraSpace, since up to three custom states may be merged
		// in.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 4);
		if (selectable) {
			mergeDrawableStates(drawableState, selectableState);
		}
		if (currentMonth) {
			mergeDrawableStates(drawableState, currentMonthState);
		}
		if (today) {
			mergeDrawableStates(drawableState, todayState);
		}
		return drawableState;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Skips drawing when text is null or empty, so such a cell shows only the TextView
		// content.
		if (!TextUtils.isEmpty(text)) {
			canvas.drawText(text, textX, textY, textPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Runs only while textX is still zero, so a value set earlier is kept. For example, a
		// 90px-wide cell with 27px padding gives (90 - 27 - 2) / 2 = 30.
		if (textX == 0) {
			textX = (getMeasuredWidth() - padding - 2) / 2;
		}
	}

	public void setPaintTextSize(float size) {
		textPaint.setTextSize(size);
	}

	public void setPaintColor(int color) {
		textPaint.setColor(color);
	}

	public void setDiscountPaintColor(int color) {
		discountPaint.setColor(color);
	}

}
