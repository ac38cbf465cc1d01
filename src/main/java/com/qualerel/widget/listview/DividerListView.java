/*
 * ListView that indents its item dividers by left and right amounts read from the divider padding
 * attributes. Any divider set is wrapped in a DividerDrawable with this view as its DividerInsets.
 * computeInsets then shrinks the bounds it is given by the two paddings.
 */
package com.qualerel.widget.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.qualerel.go.R;
import com.qualerel.widget.divider.DividerDrawable;
import com.qualerel.widget.divider.DividerInsets;

/**
 * 支持自定义边框的ListView
 * <ul>
 * <li>{@code android:divider="ColorDrawable" }设置条目分隔边框与清除
 * <li>{@code android:dividerHeight="0dp"} 设置分隔边框的高度
 * <li>{@code app:dividerPaddingLeft="dp"} 设置分隔边框左侧缩进
 * <li>{@code app:dividerPaddingRight="dp"} 设置分隔边框右侧缩进
 * </ul>
 */
public class DividerListView extends ListView implements DividerInsets {

    /**
     * Horizontal divider indents in pixels. Both default to 0 when the attributes are absent.
     */
    private int paddingLeft;
    private int paddingRight;

    public DividerListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray t = context.obtainStyledAttributes(attrs,
                R.styleable.tcw__divider_padding, defStyleAttr, 0);
        // init divider paddings
        paddingLeft = t.getDimensionPixelSize(
                R.styleable.tcw__divider_padding_dividerPaddingLeft, 0);
        paddingRight = t.getDimensionPixelSize(
                R.styleable.tcw__divider_padding_dividerPaddingRight, 0);
        t.recycle();
    }

    @Override
    public Rect computeInsets(Rect rect, int l, int t, int r, int b) {
        // Only left and right change, and the passed rect is reused. For l=0, r=720 and paddings
        // of 16 and 24, the result spans 16 to 696.
        rect.set(l + paddingLeft, t, r - paddingRight, b);
        return rect;
    }

    public int getDividerPaddingLeft() {
        return paddingLeft;
    }

    public int getDividerPaddingRight() {
        return paddingRight;
    }

    @Override
    public void setDivider(Drawable divider) {
        // null is passed on unwrapped, so a divider can still be cleared.
        if (null != divider) {
            divider = new DividerDrawable(divider, this);
        }
        super.setDivider(divider);
    }

    /**
     * The new value is only stored here. It is read the next time computeInsets is called.
     */
    public void setDividerPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setDividerPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }
}
