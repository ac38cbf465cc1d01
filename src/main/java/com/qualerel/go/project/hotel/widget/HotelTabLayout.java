/*
 * Builds a horizontal row of tabs from a string array, inflating each tab from one item layout
 * that holds a title and an underline view. Title and underline views are kept in two SparseArrays
 * keyed by tab index. Selection shows as a blue title with only that tab's underline visible. A
 * click reports its index to the listener and updates selectedIndex; setTabSelect changes the look
 * and the index without notifying anyone.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;

/**
 * 通用tab_layout
 * Class desc ：tab
 */

public class HotelTabLayout extends LinearLayout {

    public HotelTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context context;
    private LayoutInflater inflater;
    private SparseArray<View> titleViews;
    private SparseArray<View> lineViews;
    private String[] tabTitles;

    private OnTabClickListener onTabClickListener;

    /**
     * Index of the highlighted tab; it starts at 0 to match the first tab highlighted in addTabs.
     */
    private int selectedIndex = 0;

    public HotelTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        titleViews = new SparseArray<>();
        lineViews = new SparseArray<>();
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void addTabs() {
        // A null or empty array adds no tabs.
        if (tabTitles == null || tabTitles.length == 0) {
            return;
        }
        for (int i = 0; i < tabTitles.length; i++) {
            View view = inflater.inflate(R.layout.hotel_tab_layout_item, this, false);
            final TextView tvTitle = (TextView) view.findViewById(R.id.hotel_tab_tv_title);
            final TextView tvLine = (TextView) view.findViewById(R.id.hotel_tab_tv_line);
            // Only the first tab is highlighted when created; the others keep the item layout's
            // default color and underline visibility.
            if (i == 0) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.main_blue));
                tvLine.setVisibility(VISIBLE);
            }
            tvTitle.setText(tabTitles[i]);
            addView(view);
            // The loop index is copied into a final local so each click listener reports its own
            // tab.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Without a listener a click does nothing, not even change the highlight.
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabSelected(position);
                        setTabTitleColor(position);
                        selectedIndex = position;

                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // The keys are 0..n-1, which is what setTabTitleColor relies on when it walks the
            // arrays by index.
            titleViews.put(i, tvTitle);
            lineViews.put(i, tvLine);
        }
    }

    private void setTabTitleColor(int position) {
        if (titleViews == null || titleViews.size() == 0) {
            return;
        }
        for (int i = 0; i < titleViews.size(); i++) {
            TextView tvTitle = (TextView) titleViews.get(i);
            TextView tvLine = (TextView) lineViews.get(i);
            // The chosen tab gets the blue title and visible underline; every other tab gets the
            // secondary color and a hidden underline.
            tvTitle.setTextColor(position == i ? context.getResources().getColor(R.color.main_blue) : context.getResources().getColor
                    (R.color.main_secondary));
            tvLine.setVisibility(position == i ? VISIBLE : GONE);
        }
    }

    public interface OnTabClickListener {
        void onTabSelected(int position);
    }

    public int getSelected() {
        return this.selectedIndex;
    }

    public void setData(String[] data) {
        tabTitles = data;
        addTabs();
    }

    public void setFirstBillGone(int position) {
        // Treats the child at this position as that tab's item view and hides a view found inside
        // it.
        getChildAt(position).findViewById(R.id.hotel_tab_tv_first_bill).setVisibility(GONE);
    }

    public void setTabSelect(int position) {
        // Unlike a click, this does not call the listener.
        setTabTitleColor(position);
        selectedIndex = position;
    }

    public void setTabSelectListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }
}
