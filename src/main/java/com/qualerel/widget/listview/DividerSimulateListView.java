/*
 * SimulateListView that insets its dividers on the sides that lie across its orientation. Four
 * paddings come from the divider padding attributes. Each divider drawable set is wrapped in a
 * DividerDrawable that points back to this view. computeInsets trims the bounds using the pair
 * that matches getOrientation: in a vertical layout only left and right count, and in any other
 * orientation only top and bottom do.
 */
package com.qualerel.widget.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.qualerel.go.R;
import com.qualerel.widget.divider.DividerDrawable;
import com.qualerel.widget.divider.DividerInsets;

/**
 * 虚拟的Divider的ListView封装<br>
 * 封装了{@link SimulateListView}，实现其{@link DividerInsets}接口。<br>
 * <p/>
 * <ul>
 * <li>{@code android:divider=@drawable}设置分隔边框的背景</li>
 * <li>{@code app:dividerLength=”?dp“}设置分隔边框的长度</li>
 * <li>{@code app:dividerWidth=”?dp“}设置分隔边框的宽度</li>
 * <li>{@code app:orientation=”?“}设置分隔边框中子视图的线性排列</li>
 * <li>{@code app:dividerPadding=”?dp“}设置分隔边框的外边距</li>
 * <li>{@code app:dividerPaddingLeft=”?dp“}设置分隔边框左侧的外边距</li>
 * <li>{@code app:dividerPaddingRight=”?dp“}设置分隔边框右侧的外边距</li>
 * <li>{@code app:dividerPaddingTop=”?dp“}设置分隔边框顶部的外边距</li>
 * <li>{@code app:dividerPaddingBottom=”?dp“}设置分隔边框底部的外边距</li>
 * </ul>
 */

public class DividerSimulateListView extends SimulateListView implements DividerInsets {

    /**
     * Divider indents in pixels, all 0 by default. Only one pair is used at a time, chosen by
     * orientation.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;

    public DividerSimulateListView(Context context) {
        this(context, null);
    }

    public DividerSimulateListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerSimulateListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The divider padding attributes are read with defStyle as the default style, so values
        // from a style apply wherever the layout sets none.
        TypedArray t = context.obtainStyledAttributes(attrs,
                R.styleable.tcw__divider_padding, defStyle, 0);
        paddingLeft = t.getDimensionPixelSize(
                R.styleable.tcw__divider_padding_dividerPaddingLeft, 0);
        paddingRight = t.getDimensionPixelSize(
                R.styleable.tcw__divider_padding_dividerPaddingRight, 0);
        paddingTop = t.getDimensionPixelSize(R.styleable.tcw__divider_padding_dividerPaddingTop, 0);
        paddingBottom = t.getDimensionPixelSize(R.styleable.tcw__divider_padding_dividerPaddingBottom, 0);
        t.recycle();
    }

    @Override
    public Rect computeInsets(Rect rect, int l, int t, int r, int b) {
        // For a vertical layout with l=0, r=480 and side paddings of 12, the rect spans 12 to 468
        // with top and bottom unchanged. For a horizontal one with t=0, b=100 and paddings of 10,
        // it spans 10 to 90.
        if (getOrientation() == LinearLayout.VERTICAL) {
            l += paddingLeft;
            r -= paddingRight;
        } else {
            t += paddingTop;
            b -= paddingBottom;
        }
        rect.set(l, t, r, b);
        return rect;
    }

    public int getDividerPaddingBottom() {
        return paddingBottom;
    }

    public int getDividerPaddingLeft() {
        return paddingLeft;
    }

    public int getDividerPaddingRight() {
        return paddingRight;
    }

    public int getDividerPaddingTop() {
        return paddingTop;
    }

    @Override
    public void setDividerDrawable(Drawable divider) {
        // Only non-null drawables are wrapped, so null still removes the divider.
        if (null != divider) {
            divider = new DividerDrawable(divider, this);
        }
        super.setDividerDrawable(divider);
    }

    @Override
    public void setDividerPadding(int padding) {
        // Sets both sides of the pair for the current orientation only. The value is stored here
        // rather than passed to super, so it reaches the divider through computeInsets. Switching
        // orientation later leaves the other pair unchanged.
        if (getOrientation() == LinearLayout.VERTICAL) {
            paddingLeft = paddingRight = padding;
        } else {
            paddingTop = paddingBottom = padding;
        }
    }

    /**
     * The one-sided setters change a single side regardless of orientation. A value on the unused
     * pair has no effect until the orientation changes.
     */
    public void setDividerPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setDividerPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setDividerPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setDividerPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }
}
