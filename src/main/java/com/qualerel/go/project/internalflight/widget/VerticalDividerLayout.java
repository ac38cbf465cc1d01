/*
 * Vertical stack that draws divider lines between its children, in one of two modes chosen by the
 * onlyMiddle attribute. With onlyMiddle, children go straight into this layout, LinearLayout's own
 * middle dividers separate them, and paddingSize is used as horizontal padding. Otherwise the
 * first child is framed by full-width top and bottom lines. From the second child on, all children
 * live in an inner vertical layout, inset by paddingSize, that draws the dividers between them.
 * Both addView overloads route through the two-argument one.
 */
package com.qualerel.go.project.internalflight.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;

/**
 * 带分隔线的垂直线性布局
 *
 */
public class VerticalDividerLayout extends LinearLayout {
    private Context context;
    private LinearLayout dividerLayout;
    private int paddingSize;
    /**
     * Not read from attributes; zero means the framing lines are 1 pixel tall.
     */
    private int dividerHeight;
    private boolean onlyMiddle;
    private Drawable dividerDrawable;

    public VerticalDividerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.VerticalDividerLayout);
        paddingSize = (int) ta.getDimension(R.styleable.VerticalDividerLayout_paddingSize, 0);
        onlyMiddle = ta.getBoolean(R.styleable.VerticalDividerLayout_onlyMiddle, false);
        dividerDrawable = ta.getDrawable(R.styleable.VerticalDividerLayout_lineDrawable);
        ta.recycle();
        this.context = context;
    }

    private View createDividerView() {
        TextView line = new TextView(context);
        final int height = dividerHeight != 0 ? dividerHeight : 1;
        LayoutParams params = new LayoutParams(
            LayoutParams.MATCH_PARENT, height);
        line.setLayoutParams(params);
        if (dividerDrawable == null) {
            line.setBackgroundResource(R.drawable.shape_vertical_divider_line);
        } else {
            line.setBackgroundDrawable(dividerDrawable);
        }
        return line;
    }

    private void addWithDivider(View child, ViewGroup.LayoutParams params) {
        if (dividerLayout == null) {
            dividerLayout = new LinearLayout(context);
            LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Margins are taken from paddingSize once, when the inner layout is created.
            lp.leftMargin = paddingSize;
            lp.rightMargin = paddingSize;
            dividerLayout.setLayoutParams(lp);

            dividerLayout.setDividerDrawable(dividerDrawable != null ? dividerDrawable : getResources().getDrawable(R.drawable.shape_vertical_divider_line));
            dividerLayout.setOrientation(LinearLayout.VERTICAL);
            dividerLayout.setShowDividers(SHOW_DIVIDER_MIDDLE);

            // Trace: after adding A the children are [line, A, line]. Adding B moves A from index
            // 1 into the new inner layout and puts that layout back at index 1, giving [line,
            // inner[A, B], line]. Later children go only into the inner layout.
            View oldChild = getChildAt(1);
            removeView(oldChild);
            dividerLayout.addView(oldChild);

            super.addView(dividerLayout, 1);
        }
        dividerLayout.addView(child, params);
    }

    private void addFirstWithDividers(View child, ViewGroup.LayoutParams params) {
        // The superclass overloads used here do not re-enter this class's overrides.
        super.addView(createDividerView());
        super.addView(child, params);
        super.addView(createDividerView());
    }

    @Override
    public void addView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = generateDefaultLayoutParams();
            if (params == null) {
                throw new IllegalArgumentException("generateDefaultLayoutParams() cannot return null");
            }
        }
        addView(child, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (onlyMiddle) {
            // These settings are reapplied on every add, so drawable or padding changes made
            // before a later add affect the whole layout.
            setPadding(paddingSize, 0, paddingSize, 0);
            setDividerDrawable(dividerDrawable != null ? dividerDrawable : getResources().getDrawable(R.drawable.shape_vertical_divider_line));
            setOrientation(LinearLayout.VERTICAL);
            setShowDividers(SHOW_DIVIDER_MIDDLE);

            super.addView(child, params);
        } else {
            if (getChildCount() == 0) {
                addFirstWithDividers(child, params);
            } else {
                addWithDivider(child, params);
            }
        }
    }

    /**
     * Only divider lines created afterwards use the new height; existing lines keep theirs.
     */
    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDrawable(Drawable drawable) {
        dividerDrawable = drawable;
    }

    public void setPadding(int padding) {
        paddingSize = padding;
    }
}
