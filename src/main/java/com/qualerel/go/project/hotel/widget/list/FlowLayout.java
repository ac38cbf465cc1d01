/*
 * Arranges children left to right and wraps to a new line when the next child, with its horizontal
 * margins, would exceed the width inside the padding. onMeasure measures each visible child and
 * sizes the layout to the widest line and the sum of the line heights, unless a dimension is
 * EXACTLY. onLayout repeats the same line breaking from the measured sizes and stores each line's
 * views, width and height in parallel lists. It then places each line according to the gravity
 * attribute. GONE children take no space in either pass.
 */
package com.qualerel.go.project.hotel.widget.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Parallel lists rebuilt on every layout pass: entry i of each holds the views, the height and
     * the total width of line i.
     */
    protected List<List<View>> lines = new ArrayList<List<View>>();
    protected List<Integer> lineHeights = new ArrayList<Integer>();
    protected List<Integer> lineWidths = new ArrayList<Integer>();
    /**
     * Scratch list for the line being filled; it is also reused as a cursor over the lines while
     * they are placed.
     */
    private List<View> currentLine = new ArrayList<View>();

    /**
     * Read from the mygravity attribute: 0 centers each line, 1 aligns it right, and -1, the
     * default when the attribute is absent, aligns it left.
     */
    private int gravity;// 显示位置：任意，居中，居右

    /**
     * 子控件会排列在父布局正中间
     */
    private static final int GRAVITY_CENTER_HORIZONTAL = 0;
    /**
     * 子控件会排列到父布局右侧
     */
    private static final int GRAVITY_RIGHT = 1;

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        gravity = ta.getInt(R.styleable.TagFlowLayout_mygravity, -1);
        ta.recycle();
    }

    /**
     * These three overrides give every child MarginLayoutParams, which the casts in onMeasure and
     * onLayout rely on.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        /**
         * 清空4个容器
         */
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        int width = getWidth();

        int lineWidth = 0;// 累计的lineWidth
        int lineHeight = 0;// 当前最大的lineHeight

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // 如果子view是gone的，则直接跳过
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            // Uses the sizes from the preceding onMeasure. For example, with an inner width of 300
            // and children 120, 120 and 100 wide including margins, the first two fill a line of
            // 240. The third would reach 340, so it starts a second line of 100.
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 如果当前lineWidth + childWidth大于width，换行
            if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin > width
                    - getPaddingLeft() - getPaddingRight()) {
                // 记录LineHeight
                lineHeights.add(lineHeight);
                // 记录当前行的Views
                lines.add(currentLine);
                // 记录lineWidth
                lineWidths.add(lineWidth);

                // 重置lineWidth
                lineWidth = 0;
                // 重置lineHeight
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;

                // A new list is started rather than the old one cleared, because the old one is
                // now stored in lines.
                currentLine = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;

            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);

            currentLine.add(child);
        }
        // 记录最后一行
        lineHeights.add(lineHeight);
        // The last line is recorded after the loop, because the wrap step stores a line only when
        // a later child starts a new one. With no visible children this records one empty line of
        // zero height.
        lineWidths.add(lineWidth);
        lines.add(currentLine);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = lines.size();
        for (int i = 0; i < lineNum; i++) {
            // 当前行的views和line相关参数
            currentLine = lines.get(i);
            lineHeight = lineHeights.get(i);
            lineWidth = lineWidths.get(i);

            // 排列当前行的view
            switch (gravity) {
                case GRAVITY_CENTER_HORIZONTAL:
                    // For example, width 400 with no padding and a line width of 240 gives a left
                    // edge of 80.
                    left = (width - lineWidth) / 2 + getPaddingLeft();
                    break;
                case GRAVITY_RIGHT:
                    left = width - lineWidth - getPaddingRight();
                    break;
                case -1:
                    left = getPaddingLeft();
                    break;
                default:
                    break;
            }
            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                // 如果已经gone掉
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();
                // Each child is inset by its own left and top margins inside its slot, and left
                // then advances by the child's width plus both margins.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Lines stack downward, each as tall as its tallest child including margins.
            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // 如果子view是gone的，则跳过
            if (child.getVisibility() == GONE) {
                // 如果是最后一个，记录后退出
                if (i == cCount - 1) {
                    // A GONE last child still closes the open line, because the closing step at
                    // the end of the loop is skipped for it.
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            // measureChild accounts for this layout's padding but not for the child's margins, so
            // the margins are added to the child's size below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;
            // 如果需要换行
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft()
                    - getPaddingRight()) {
                // 对比得到最大宽度
                width = Math.max(width, lineWidth);
                // 重置lineWidth
                lineWidth = childWidth;
                // 累加的高度height
                height += lineHeight;
                // 记录行高
                lineHeight = childHeight;
            } else
            // 可以不用换行，拼接一行，同时累加宽度
            {
                // The wrap test matches the one in onLayout. A finished line's width feeds the
                // running maximum, and its height is added to the total.
                lineWidth += childWidth;
                // 对比得到最大高度
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 最后一个View单独判断
            if (i == cCount - 1) {
                // Closes the last line, adding its height and letting its width compete for the
                // widest line.
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }

        }
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width
                        + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height
                        + getPaddingTop() + getPaddingBottom());
    }
}
