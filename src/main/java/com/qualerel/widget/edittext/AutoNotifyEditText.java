/*
 * Edit text with an icon in the right compound drawable slot, where taps on the icon are told
 * apart from taps on the text. On ACTION_DOWN the touch is tested against the icon's position,
 * enlarged by expandPadding on each side. The result is stored in pressedOnIcon; when performClick
 * runs later, it calls onIconClick and the optional listener. Subclasses decide when the icon can
 * be hit and what a tap does, and call showIcon or hideIcon. The selection before each touch is
 * recorded so subclasses can put the cursor back after the icon acts.
 */
package com.qualerel.widget.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.qualerel.utils.LogUtils;

/**
 * Added an icon relates to the edit text content.
 */
public abstract class AutoNotifyEditText extends EditText {

    private Drawable icon;

    private boolean pressedOnIcon;

    /**
     * Extra touch margin in pixels on every side of the icon, 20 by default.
     */
    private int expandPadding = 20;

    private View.OnClickListener iconClickListener;

    private Paint paint;

    private Rect iconBounds;

    private boolean debug;

    private Point touchPoint;

    private int selectionEndBefore;

    private int selectionStartBefore;

    public AutoNotifyEditText(Context context) {

        super(context);
    }

    public AutoNotifyEditText(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public AutoNotifyEditText(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    /**
     * Computes the icon's hit rect in the same scrolled coordinates the touch test uses: aligned
     * to the right inside the right padding, and centred vertically between the compound paddings.
     * Example: view width 300, right padding 10, scroll 0 and a 40-wide icon give left 250. With
     * padding 20 the rect then runs from 230 to 310 horizontally.
     */
    private void updateIconBounds() {

        if (iconBounds == null) {
            iconBounds = new Rect();
        }
        int height = (getBottom() - getTop()) - getCompoundPaddingBottom() - getCompoundPaddingTop();
        // The icon's width and height come from its bounds, which setIcon fixes to the intrinsic
        // size.
        Rect bounds = new Rect();
        icon.copyBounds(bounds);
        int left = getScrollX() + getRight() - getLeft() - getPaddingRight() - bounds.width();
        int top = getScrollY() + getCompoundPaddingTop() + (height - bounds.height()) / 2;
        iconBounds.left = left - expandPadding;
        iconBounds.right = left + icon.getIntrinsicWidth() + expandPadding;
        iconBounds.top = top - expandPadding;
        iconBounds.bottom = top + icon.getIntrinsicHeight() + expandPadding;
    }

    /**
     * With no icon nothing counts as a hit. Otherwise the rect is recomputed on every call, so the
     * current scroll and size are used.
     */
    private boolean isIconHit(int x, int y) {

        if (icon == null) {
            return false;
        } else {
            updateIconBounds();
            if (debug) {
                LogUtils.error("test", "click in (" + x + "," + y + ")" + ", rect is [" + iconBounds.left + ","
                    + iconBounds.right + "]" + " & [" + iconBounds.top + "," + iconBounds.bottom + "]");
            }
            return iconBounds.contains(x, y);
        }
    }

    protected abstract boolean shouldShowIcon();

    /**
     * user clicked on the icon.
     */
    protected abstract void onIconClick();

    public void showIcon() {

        // Index 2 is the right drawable in left, top, right, bottom order. The other three slots
        // keep what the view already has.
        Drawable[] drawables = getCompoundDrawables();
        drawables[2] = icon;
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public void hideIcon() {

        Drawable[] drawables = getCompoundDrawables();
        drawables[2] = null;
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public Drawable getIcon() {

        return icon;
    }

    protected int getPreSelectionEnd() {

        return selectionEndBefore;
    }

    protected int getPreSelectionStart() {

        return selectionStartBefore;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Debug overlay that outlines the hit rect in green and marks the last icon touch point.
        if (debug) {
            if (paint == null) {
                paint = new Paint();
                paint.setColor(Color.GREEN);
                paint.setStrokeWidth(1);
                paint.setStyle(Paint.Style.STROKE);
            }
            if (touchPoint != null) {
                canvas.drawPoint(touchPoint.x, touchPoint.y, paint);
                touchPoint = null;
            }
            updateIconBounds();
            canvas.drawRect(iconBounds, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // If a tap on the icon is what gives the view focus, the click is performed here, so that
        // first tap already acts on the icon. Losing focus clears the pressed state.
        if (focused && pressedOnIcon) {
            performClick();
        } else if (!focused) {
            pressedOnIcon = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Recorded before the base class handles the touch, which may move the cursor, so
        // subclasses see the selection as it was before the tap.
        selectionEndBefore = getSelectionEnd();
        selectionStartBefore = getSelectionStart();
        int action = event.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // Touch coordinates are shifted by the scroll offsets to match updateIconBounds, which
            // includes scrollX and scrollY.
            pressedOnIcon = shouldShowIcon()
                && isIconHit((int) event.getX() + getScrollX(), (int) event.getY() + getScrollY());
            if (pressedOnIcon) {
                // Kept only for the debug overlay; onDraw clears it after drawing it once.
                touchPoint = new Point();
                touchPoint.x = (int) event.getX();
                touchPoint.y = (int) event.getY() + getScrollY();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        default:
            break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {

        // The icon action runs before the base click handling, and only when the last ACTION_DOWN
        // landed on the icon.
        if (pressedOnIcon) {
            onIconClick();
            if (iconClickListener != null) {
                iconClickListener.onClick(this);
            }
        }
        return super.performClick();
    }

    public void setExpandAreaPadding(int padding) {

        this.expandPadding = padding;
    }

    public void setIcon(int resId) {

        setIcon(getResources().getDrawable(resId));
    }

    /**
     * The drawable must not be null, because its intrinsic size is read here to set the bounds
     * that updateIconBounds relies on.
     */
    public void setIcon(Drawable icon) {

        this.icon = icon;
        this.icon.setBounds(0, 0, this.icon.getIntrinsicWidth(), this.icon.getIntrinsicHeight());
    }

    public void setIconClickListener(View.OnClickListener listener) {

        this.iconClickListener = listener;
    }
}
