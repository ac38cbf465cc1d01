/*
 * Lays out a list of items as child views of equal share. In horizontal mode each item gets weight
 * 1 of the width; in vertical mode each item either wraps its content or gets a fixed dp height.
 * Subclasses build each item's view in createItemView, and the base class adds the shared layout
 * params, optional thin dividers between neighbours, and a click handler that reports the clicked
 * item. The orientation, margin, height and divider setters only store values, and only setItems
 * rebuilds the children, so those setters must be called before it to take effect.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;

import java.util.ArrayList;

/**
 * 功能：等分排列子项的抽象布局
 */
public abstract class AbstractCommonEqualLayout<T> extends LinearLayout {
    public interface OnItemClickListener {
        void onItemClick(Object obj);
    }

    protected Context context;
    protected LayoutInflater inflater;
    protected boolean isHorizontal = true;
    protected boolean isWrapContent = false;
    protected boolean isShowLine = false;
    protected OnItemClickListener listener;
    /**
     * Filled by setItems, which copies the given list into it. getItems returns this same list,
     * and edits made through getItems do not rebuild the children.
     */
    private final ArrayList<T> items = new ArrayList<>();
    /**
     * Item height in dp, converted with dip2px and used only in vertical mode without
     * wrap-content; it starts at 40.
     */
    private int itemHeight;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public AbstractCommonEqualLayout(Context context) {
        this(context, null);

    }

    public AbstractCommonEqualLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.context = ctx;
        this.inflater = LayoutInflater.from(this.context);
        itemHeight = 40;
    }

    private void populateViews() {
        setOrientation(isHorizontal ? HORIZONTAL : VERTICAL);
        // The children are rebuilt from scratch, so repeated setItems calls never stack old
        // children.
        removeAllViews();

        LayoutParams itemParams;
        if(isHorizontal) {
            // Zero width plus weight 1 gives every item an equal share of the row, e.g. three
            // items get a third each.
            itemParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            itemParams.weight = 1;
        } else if(isWrapContent) {
            itemParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            itemParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, itemHeight));
        }

        // One LayoutParams instance is shared by every item view, so all items get identical
        // margins.
        itemParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);

        int lastIndex = items.size();
        // The divider is half a dp wide in pixels, truncated by integer division, e.g. 3 px per dp
        // gives 3 / 2 = 1 px. The 8 dp margins keep it off the top and bottom edges.
        LayoutParams lineParams = new LayoutParams(DensityUtils.dip2px(context, 1) / 2, LayoutParams.MATCH_PARENT);
        lineParams.setMargins(0, DensityUtils.dip2px(context, 8), 0, DensityUtils.dip2px(context, 8));
        for(final T item : items) {
            int indexOf = items.indexOf(item);
            // lastIndex receives the item count, e.g. 3 for three items, so the final position is
            // lastIndex - 1.
            View itemView = createItemView(item, indexOf, lastIndex);
            itemView.setLayoutParams(itemParams);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The listener is read at click time, so it may be set before or after
                    // setItems.
                    if(listener != null) {
                        listener.onItemClick(item);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            addView(itemView);

            // Dividers go only between neighbours, so three items yield two lines.
            if(isShowLine && indexOf < lastIndex - 1) {
                View line = new View(context);
                line.setBackgroundColor(getResources().getColor(R.color.main_line));
                line.setLayoutParams(lineParams);
                addView(line);
            }
        }
    }

    /**
     * Called once per item on every rebuild. The returned view then has its layout params and
     * click listener replaced, so any set inside this method are overwritten.
     */
    abstract View createItemView(T item, int position, int lastIndex);

    /**
     * These values go straight into LayoutParams.setMargins, so they are pixels, not dp; they
     * apply from the next setItems call.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public void setHeight(int height) {
        itemHeight = height;
    }

    public void setIsHorizontal(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public void setIsShowLine(boolean isShowLine) {
        this.isShowLine = isShowLine;
    }

    public void setIsWrapContent(boolean isWrapContent) {
        this.isWrapContent = isWrapContent;
    }

    public void setItems(ArrayList<T> list) {
        items.clear();
        items.addAll(list);
        populateViews();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
