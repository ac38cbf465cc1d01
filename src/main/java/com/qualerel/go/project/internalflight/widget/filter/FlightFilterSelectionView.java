/*
 * Renders one multi-select filter condition as a title and a grid of checkable options headed by a
 * "不限" option, and reports the picked items to a FlightFilterSelectListener. setData stores the
 * condition and the item-to-flights map and rebuilds the options, greying those with no flights.
 * Clicks on items and on "不限" keep selectedViews and the checked states in step and call
 * onSelected with the chosen items or null. reset, apply and setCheckedAirport all work by
 * simulating those clicks, so they report through the same listener.
 */
package com.qualerel.go.project.internalflight.widget.filter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.entity.obj.FlightCondition;
import com.qualerel.go.project.internalflight.entity.obj.FlightConditionItem;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.go.project.internalflight.widget.FlowLayout;
import com.qualerel.go.project.internalflight.widget.filter.listener.FlightFilterListener;
import com.qualerel.go.project.internalflight.widget.filter.listener.FlightFilterSelectListener;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 多选筛选内容视图
 *
 */
public class FlightFilterSelectionView extends LinearLayout implements FlightFilterListener {

    private TextView titleView;
    private FlowLayout flowLayout;
    /**
     * Built once on the first refreshOptions and kept; later refreshes re-add the same view after
     * removeAllViews, so its click listener is attached only once.
     */
    private CheckedTextView allOption;
    private FlightCondition condition;
    /**
     * Looked up per option in refreshOptions; an option whose list has size 0 is still shown but
     * cannot be tapped.
     */
    private Map<FlightConditionItem, List<FlightInfoSimpleListObject>> flightsByItem;

    /**
     * Holds either only allOption (after "不限" is tapped) or the checked item views; it is empty
     * when "不限" was re-checked by deselecting the last item.
     */
    private List<CheckedTextView> selectedViews = new ArrayList<>();
    /**
     * May be null, in which case selection changes are still tracked but not reported.
     */
    private FlightFilterSelectListener listener;

    public FlightFilterSelectionView(Context context) {
        super(context);
        initViews();
    }


    private void initViews() {
        // Inflates into this view itself, which supplies the tv_title and flowlayout children
        // looked up below.
        inflate(getContext(), R.layout.flight_list_filter_selection_layout, this);
        setOrientation(VERTICAL);
        setPadding(DensityUtils.dp2px(getContext(), 20.0f),
                DensityUtils.dp2px(getContext(), 25.0f),
                DensityUtils.dp2px(getContext(), 20.0f),
                0);
        titleView = (TextView) findViewById(R.id.tv_title);
        flowLayout = (FlowLayout) findViewById(R.id.flowlayout);
        flowLayout.setIfOneLine(false);
    }

    /**
     * The "不限" option carries the String tag "不限", not a FlightConditionItem, so apply never
     * matches it against an item.
     */
    private CheckedTextView createAllOption() {
        CheckedTextView textView = new CheckedTextView(getContext());
        textView.setTextAppearance(getContext(), R.style.tv_hint_hint_style);
        textView.setChecked(true);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.selector_flight_btn_filter_common_rest);
        textView.setTextColor(getResources().getColorStateList(R.color.flight_multi_selection_text_color));
        textView.setText("不限");
        textView.setTag("不限");
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the handler body for click tracing.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Tapping "不限" while it is already checked does nothing and sends no callback.
                if (!allOption.isChecked()) {
                    // 清空所有已选择项,并将"不限"项置为选中状态
                    selectedViews.clear();
                    // allOption goes into the list so that it reads as the sole selection until an
                    // item is picked.
                    selectedViews.add(allOption);
                    int childCount = flowLayout.getChildCount();
                    // This unchecks allOption too, so the toggle below always ends with it
                    // checked.
                    for (int i = 0; i < childCount; i++) {
                        CheckedTextView textView = (CheckedTextView) flowLayout.getChildAt(i);
                        textView.setChecked(false);
                    }
                    allOption.toggle();
                    if (listener != null) {
                        // A null list tells the listener that no item of this condition restricts
                        // the result.
                        listener.onSelected(null);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return textView;
    }

    /**
     * Needs setData to have set condition and flightsByItem; rebuilds every option view and shows
     * "不限" as checked.
     */
    private void refreshOptions() {
        //设置标题文字
        titleView.setText(condition.showText);
        // Old option views are dropped, so each call shows only the current condition's items.
        flowLayout.removeAllViews();

        // The 70dp covers the 20dp side paddings plus three 10dp right margins, so each option is
        // a third of the rest and three fit per row; e.g. 1080px at density 3 gives 870px and
        // 290px per option.
        int contentWidth = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 70);
        // These params serve only allOption; each item view gets its own pair inside the loop.
        MarginLayoutParams params = new MarginLayoutParams(contentWidth / 3, DensityUtils.dp2px(getContext(), 33));
        params.setMargins(0, DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 10), 0);

        if (null == allOption) {
            allOption = createAllOption();
        }
        flowLayout.addView(allOption, params);
        // Set on every call, since the reused allOption may have been unchecked by an earlier
        // selection.
        allOption.setChecked(true);

        // Items are laid out after "不限" in the condition's own order.
        int optionSize = condition.items.size();

        for (int i = 0; i < optionSize; i++) {

            FlightConditionItem item = condition.items.get(i);
            CheckedTextView textView = new CheckedTextView(getContext());
            textView.setTextAppearance(getContext(), R.style.tv_hint_secondary_style);
            textView.setText(item.showText);
            textView.setMaxLines(1);
            textView.setTag(item);    //设置与CheckedTextView关联的值
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setOnClickListener(getCheckedClickListener());
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColorStateList(R.color.flight_multi_selection_text_color));
            textView.setBackgroundResource(R.drawable.selector_flight_btn_filter_common_rest);

            //禁用没有航班信息的过滤项
            if (CollectionUtils.size(flightsByItem.get(item)) == 0) {
                // Must follow setOnClickListener, which makes the view clickable again.
                textView.setClickable(false);
                // Gray text marks the option as disabled.
                textView.setTextColor(Color.parseColor("#cecece"));
            }

            MarginLayoutParams layoutParams = new MarginLayoutParams(contentWidth / 3, DensityUtils.dp2px(getContext(), 33));
            layoutParams.setMargins(0, DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 10), 0);
            flowLayout.addView(textView, layoutParams);
        }

    }

    /**
     * Reads isChecked before the toggle below, so each branch sees the state before this tap.
     */
    private OnClickListener getCheckedClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                CheckedTextView textView = (CheckedTextView) v;
                if (textView.isChecked()) {
                    selectedViews.remove(textView);
                    // Deselecting the last item falls back to "不限" with an empty list, which is
                    // reported as null.
                    if (selectedViews.size() == 0) {
                        allOption.setChecked(true);
                    }
                } else {
                    // The first item picked while "不限" is checked clears allOption out of the
                    // list.
                    if (allOption.isChecked()) {
                        allOption.toggle();
                        selectedViews.clear();
                    }
                    // selectedViews keeps tap order, so the list sent to the listener follows the
                    // order in which items were picked.
                    selectedViews.add(textView);
                }
                textView.toggle();
                if (listener != null) {
                    if (selectedViews.size() == 0) {
                        listener.onSelected(null);
                    } else {
                        // allOption can't be in selectedViews at this point, because picking an
                        // item while it is checked clears the list first, so every tag read here
                        // is a FlightConditionItem.
                        List<FlightConditionItem> conditionItems = new ArrayList<>(selectedViews.size());
                        for (CheckedTextView view : selectedViews) {
                            conditionItems.add((FlightConditionItem) view.getTag());
                        }
                        listener.onSelected(conditionItems);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    @Override
    public void reset() {
        // Does nothing before the first setData, and also when "不限" is already checked.
        if (null != allOption) {
            // A simulated click, so a real clearing also reports onSelected(null) to the listener.
            allOption.performClick();
        }
    }

    /**
     * Must run before reset, apply or setCheckedAirport have options to act on; calling it again
     * rebuilds every option and shows "不限" as checked.
     */
    public void setData(FlightCondition condition, Map<FlightConditionItem, List<FlightInfoSimpleListObject>> flightsByItem) {
        this.condition = condition;
        this.flightsByItem = flightsByItem;
        refreshOptions();
    }

    @Override
    public void apply(List<FlightConditionItem> items) {
        // Clears the old selection first; each match then goes through the click listener, so the
        // listener fires once per matched item with the list built so far.
        reset();
        // With no items, only the reset takes effect.
        if (CollectionUtils.size(items) > 0) {
            int childCount = flowLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                for (FlightConditionItem item : items) {
                    CheckedTextView childAt = (CheckedTextView) flowLayout.getChildAt(i);
                    // e.g. with options 不限, A, B, C and items [A, C], this clicks A and then C,
                    // and the listener receives [A] and then [A, C].
                    if (childAt.getTag().equals(item)) {
                        childAt.performClick();
                        // One match per option is enough, so the inner loop stops at the first.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Clicks every option whose text equals the name, so it toggles: a second call with the same
     * name deselects it.
     */
    public void setCheckedAirport(String airport) {
        final int childCount = flowLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CheckedTextView childAt = (CheckedTextView) flowLayout.getChildAt(i);
            // Matching uses the option's visible text, not its tag.
            if (childAt.getText().toString().equals(airport)) {
                childAt.performClick();
            }
        }
    }

    public void setOnConditionChanged(FlightFilterSelectListener listener) {
        // Replaces any earlier listener; passing null stops the reports.
        this.listener = listener;
    }
}
