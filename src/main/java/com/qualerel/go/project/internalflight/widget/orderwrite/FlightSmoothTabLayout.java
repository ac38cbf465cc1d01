/*
 * A horizontal tab strip. setTabItem replaces the item list, resets the selection to the first tab
 * and rebuilds the row as centred text tabs separated by thin dividers. Tapping a tab other than
 * the selected one updates selectedIndex, calls the selection hook and then the click listener;
 * tapping the selected tab does nothing. Views are bound in the constructor, unbound on detach and
 * bound again on attach, so setTabItem must be called while the binding is live.
 */
package com.qualerel.go.project.internalflight.widget.orderwrite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.utils.FlightPassengerUtils;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FlightSmoothTabLayout extends LinearLayout {
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.iv_tab)
    TabView ivTab;
    /**
     * This is the screen width minus 20dp on each side, computed once in the constructor.
     */
    private int contentWidth;
    /**
     * Index of the current tab in items. It is reset to 0 whenever the list is replaced and
     * compared with each tab's captured position on tap.
     */
    private int selectedIndex = 0;
    /**
     * The layout's own list. setTabItem copies the caller's elements into it rather than keeping
     * the caller's reference.
     */
    private List<String> items = new ArrayList<>();
    private Context context;
    private Unbinder unbinder;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String item, int position);
    }

    public FlightSmoothTabLayout(Context context) {
        this(context, null);
    }

    public FlightSmoothTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.flight_smooth_tab_layout, this);
        this.unbinder = ButterKnife.bind(this);
        this.contentWidth = ScreenUtils.getScreenWidth(this.context) - DensityUtils.dp2px(this.context, 20.0f) * 2;
    }

    /**
     * item and position are captured for each tab. The early return for the selected index keeps a
     * repeated tap from reaching the listener. expandTouchArea enlarges the tap target by the four
     * given amounts.
     */
    private TextView createTabItem(final String item, final int position) {
        TextView tvItem = new TextView(this.context);
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvParams.weight = 1.0f;
        tvItem.setLayoutParams(tvParams);
        // The text is centered, and weight 1 with wrap_content lets the tabs share the row's
        // leftover width.
        tvItem.setGravity(Gravity.CENTER);
        tvItem.setText(item);
        tvItem.setTextAppearance(this.context, R.style.tv_hint_secondary_style);
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (FlightSmoothTabLayout.this.selectedIndex == position) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                FlightSmoothTabLayout.this.selectedIndex = position;
                FlightSmoothTabLayout.this.onTabSelected(item, FlightSmoothTabLayout.this.selectedIndex);
                if (FlightSmoothTabLayout.this.listener != null) {
                    FlightSmoothTabLayout.this.listener.onItemClick(item, position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        FlightPassengerUtils.expandTouchArea(tvItem, 10, 10, 15, 15);
        return tvItem;
    }

    /**
     * Adds a divider after every tab except the last, so n tabs give 2n-1 children. For three
     * items the row holds tab, divider, tab, divider, tab.
     */
    private void addTabItems() {
        if (CollectionUtils.size(this.items) > 0) {
            for (int i = 0; i < CollectionUtils.size(this.items); i++) {
                this.llItem.addView(createTabItem(this.items.get(i), i));
                if (i != CollectionUtils.size(this.items) - 1) {
                    this.llItem.addView(createDivider());
                }
            }
        }
    }

    /**
     * Each divider is 0.5dp wide and 12dp tall, converted to pixels, and is filled with the
     * main_line colour.
     */
    private View createDivider() {
        View divider = new View(this.context);
        LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(DensityUtils.dp2px(this.context, 0.5f), DensityUtils.dp2px(this.context, 12.0f));
        divider.setBackgroundColor(getResources().getColor(R.color.main_line));
        divider.setLayoutParams(dividerParam);
        return divider;
    }

    private void onTabSelected(String item, int position) {
    }

    /**
     * An empty list divides by one instead of zero. Example: on a 1080px screen at 3x density,
     * 20dp is 60px, so the content is 960px, and three items give 320px each.
     */
    private int getItemWidth() {
        int n = 1;
        if (CollectionUtils.size(this.items) > 0) {
            n = CollectionUtils.size(this.items);
        }
        return this.contentWidth / n;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.unbinder == null) {
            this.unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
    }

    /**
     * Applies the current selection again after a resize. The size check skips an empty list,
     * where index 0 does not exist.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.items.size() > this.selectedIndex) {
            onTabSelected(this.items.get(this.selectedIndex), this.selectedIndex);
        }
    }

    /**
     * The value is passed to setBackgroundResource, so it must be a resource id, not an ARGB
     * colour int.
     */
    public void setImageTabStyle(int bgColor) {
        this.ivTab.setBackgroundResource(bgColor);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null or empty list is ignored and leaves the current tabs in place. Otherwise the
     * selection returns to the first tab without notifying the listener.
     */
    public void setTabItem(List<String> items) {
        if (CollectionUtils.size(items) > 0) {
            this.items.clear();
            this.items.addAll(items);
            this.selectedIndex = 0;
            this.llItem.removeAllViews();
            addTabItems();
        }
    }
}
