/*
 * Draws one day cell of the calendar as a TextView. It adds custom drawable states for selectable
 * and current-month cells and draws an extra short string, held in text, with its own paint at
 * offsetX/offsetY on top of the normal text. BaseCalendarActivity.bindCell sets these states,
 * offsets, paint colour and text each time it binds a day.
 */
package com.qualerel.go.project.hotel.scrollcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;

public class CalendarCellView extends TextView {
    private static final int[] SELECTABLE_STATE = {R.attr.calendar_state_selectable};
    private static final int[] CURRENT_MONTH_STATE = {R.attr.calendar_state_current_month};
    private static final int[] TODAY_STATE = {R.attr.calendar_state_today};

    public int offsetX,offsetY;

    private boolean selectable = false;

    private boolean currentMonth = false;

    private boolean today = false;
    /**
     * The paint starts at 9dp text size, independent of the TextView's own text size.
     */
    public Paint paint = new Paint();
    public String text = "";

    public CalendarCellView(Context context) {
        super(context);
        initPaint(context);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public CalendarCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }
    private void initPaint(Context mContext){
        paint.setTextSize(DensityUtils.dp2px(mContext, 9.0F));
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for extra slots beyond the caller's request so the custom states merged below fit
        // into the returned array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 4);
        if (selectable) {
            mergeDrawableStates(drawableState, SELECTABLE_STATE);
        }

        if (currentMonth) {
            mergeDrawableStates(drawableState, CURRENT_MONTH_STATE);
        }


        return drawableState;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the mark sits above the normal text; offsetY is the text
        // baseline. An empty string draws nothing.
        if(!TextUtils.isEmpty(text))
            canvas.drawText(text, offsetX,offsetY,paint);
    }



    /**
     * refreshDrawableState makes onCreateDrawableState run again with the new flag.
     */
    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
        refreshDrawableState();
    }
    public void setPaintColor(int color){
        paint.setColor(color);
    }
    public void setPaintTextSize(float textSize){
        paint.setTextSize(textSize);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        refreshDrawableState();
    }

    public void setToday(boolean today) {
        this.today = today;
        refreshDrawableState();
    }
}
