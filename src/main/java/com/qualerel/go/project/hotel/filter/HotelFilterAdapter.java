/*
 * Renders each filter group as a title plus a flow of clickable chips, and tracks selections in
 * two maps keyed by filterCode. filterMap holds the pending choice. Taps edit it through
 * toggleFilter, and restoreFilters replaces it. confirmedFilterMap holds the confirmed choice; the
 * popup replaces it on confirm, and it also gains every chip that getView draws as highlighted.
 * getView rebuilds all chips on each call, taking a chip's state from its filterMap entry when one
 * exists and otherwise from the group data's isHighlight flag. Groups whose canMultiSelect is "1"
 * toggle chips independently, and other groups allow at most one chip.
 */
package com.qualerel.go.project.hotel.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.FilterTypes;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.list.FlowLayout;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ViewUtils;
import com.qualerel.widget.adapter.ArrayDataAdapter;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class HotelFilterAdapter extends ArrayDataAdapter<GetHotelInfoResBody.GroupFilters> {
    private Context context;
    private LayoutInflater inflater;
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Backgrounds for highlighted chips in multi-select and single-choice groups, and for
     * unselected chips.
     */
    private int selectedBg = R.drawable.btn_filter_common_selected;
    private int singleChoiceBg = R.drawable.hotel_filter_single_choice_bg;
    private int restBg = R.drawable.btn_filter_common_rest;

    /**
     * Pending selections, keyed by filterCode; a code is present only while its chip is
     * highlighted.
     */
    public ConcurrentMap<String, FilterTypes> filterMap = new ConcurrentHashMap<>();
    /**
     * Confirmed selections; entries added in getView are only added when missing, so an existing
     * entry is never overwritten.
     */
    public ConcurrentMap<String, FilterTypes> confirmedFilterMap = new ConcurrentHashMap<>();

    public HotelFilterAdapter(final Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Shared by every chip: content width, 33dp tall, with a 6dp gap on the right.
        itemLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.height = DensityUtils.dip2px(this.context, 33f);
        itemLayoutParams.setMargins(0, 0, DensityUtils.dip2px(this.context, 6f), 0);
    }

    /**
     * Changes chip state in response to a tap at child index positionInfo and keeps filterMap in
     * step with what is highlighted.
     */
    private void toggleFilter(FlowLayout flowLayout, int positionInfo, boolean canMultiSelect) {
        if (canMultiSelect) {
            TextView hotFilterText = (TextView) flowLayout.getChildAt(positionInfo);
            FilterTypes filterTypes = (FilterTypes) hotFilterText.getTag();
            String filterCode = filterTypes.filterCode;
            // The chip's selected flag is flipped first, and the branch below follows the new
            // state.
            hotFilterText.setSelected(!hotFilterText.isSelected());
            if (hotFilterText.isSelected()) {
                hotFilterText.setTextAppearance(context, R.style.tv_hint_blue_style);
                hotFilterText.setBackgroundResource(R.drawable.selector_btn_filter_common_multiselected);

                // A new entry is only created when none exists, so an entry that was restored
                // keeps its own fields.
                FilterTypes filteredType = filterMap.get(filterCode);
                if(filteredType == null) {
                    filteredType = new FilterTypes();
                    filteredType.isHighlight = "1";
                    filteredType.filterCode = filterCode;
                    filteredType.andOr = filterTypes.andOr;
                    filteredType.filterName = filterTypes.filterName;
                    filterMap.put(filterCode, filteredType);
                }
            } else {
                hotFilterText.setTextAppearance(context, R.style.tv_hint_primary_style);
                hotFilterText.setBackgroundResource(R.drawable.btn_filter_common_rest);
                FilterTypes filteredType = filterMap.get(filterCode);
                if(filteredType != null) {
                    filterMap.remove(filterCode);
                }
            }
            // restore the horizontal padding after changing the background
            hotFilterText.setPadding(DensityUtils.dip2px(context, 13f), 0,
                    DensityUtils.dip2px(context, 13f), 0);
        } else {
            // Single choice walks every chip in the group so that a previously highlighted chip
            // loses its state and its filterMap entry.
            int childCount = flowLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                TextView hotFilterText = (TextView) flowLayout.getChildAt(i);
                final FilterTypes filterType = (FilterTypes) hotFilterText.getTag();
                String filterCode = filterType.filterCode;
                // A chip stays selected only if it was tapped and was not selected before. For
                // example, with chips 0 to 2 and chip 1 selected, tapping 2 selects 2 and removes
                // 1; tapping 2 again leaves none selected.
                hotFilterText.setSelected(i == positionInfo && !hotFilterText.isSelected());
                if (hotFilterText.isSelected()) {
                    hotFilterText.setTextAppearance(context, R.style.tv_hint_blue_style);
                    hotFilterText.setBackgroundResource(R.drawable.hotel_filter_single_choice_bg);
                    FilterTypes filteredType = filterMap.get(filterCode);
                    if(filteredType == null) {
                        filteredType = new FilterTypes();
                        filteredType.isHighlight = "1";
                        filteredType.filterCode = filterCode;
                        filteredType.andOr = filterType.andOr;
                        filteredType.filterName = filterType.filterName;
                        filterMap.put(filterCode, filteredType);
                    }
                } else {
                    hotFilterText.setTextAppearance(context, R.style.tv_hint_primary_style);
                    hotFilterText.setBackgroundResource(R.drawable.btn_filter_common_rest);
                    FilterTypes filteredType = filterMap.get(filterCode);
                    if(filteredType != null) {
                        filterMap.remove(filterCode);
                    }
                }
                // restore the horizontal padding after changing the background
                hotFilterText.setPadding(DensityUtils.dip2px(context, 13f), 0,
                        DensityUtils.dip2px(context, 13f), 0);
            }
        }
    }

    public void restoreFilters(ConcurrentMap<String, FilterTypes> filters) {
        // The pending map becomes a deep copy, so later taps leave the caller's map unchanged, and
        // the redraw shows the restored state.
        filterMap = FilterUtils.deepCopyMap(filters);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hotel_detail_filter_list_item, null);
        }

        TextView titleText = (TextView) ViewUtils.findView(convertView, R.id.hotel_filter_list_title);
        FlowLayout flowLayout = (FlowLayout) ViewUtils.findView(convertView, R.id.hotel_filter_list_flow_layout);
        // A recycled convertView still holds its old chips, so they are removed before rebuilding.
        flowLayout.removeAllViews();
        ArrayList<FilterTypes> filterTypes = null;
        boolean canMultiSelect = false;
        // For a null item, the title is left as it was and no chips are added.
        GetHotelInfoResBody.GroupFilters filter = getItem(position);

        if (filter != null) {
            titleText.setText(filter.groupTitle);
            filterTypes = filter.filterTypes;
            // Only the exact string "1" enables multi-select; any other value, including null,
            // means single choice.
            canMultiSelect = TextUtils.equals(filter.canMultiSelect, "1");
        }

        if(!HotelUtils.isEmptyList(filterTypes)) {
        /* set filter item */
            for (int i = 0, j = filterTypes.size(); i < j; i++) {
                TextView hotFilterText = (TextView) inflater.inflate(R.layout.hotel_filter_pop_text_item, null);
                FilterTypes filterType = filterTypes.get(i);
                // A pending entry replaces the server's item, so the chip shows the user's
                // unconfirmed choice.
                if (filterMap.get(filterType.filterCode) != null) {
                    filterType = filterMap.get(filterType.filterCode);
                }
                boolean isHighlighted = TextUtils.equals(filterType.isHighlight, "1");
                hotFilterText.setText(filterType.filterName);
                hotFilterText.setSelected(isHighlighted);
                if (isHighlighted) {
                    hotFilterText.setTextAppearance(context, R.style.tv_hint_blue_style);
                    hotFilterText.setBackgroundResource(canMultiSelect ? selectedBg : singleChoiceBg);
                    // Highlighted chips, including ones highlighted by the server data, are
                    // recorded as confirmed when they are drawn.
                    if (!confirmedFilterMap.containsKey(filterType.filterCode)) {
                        FilterTypes mapFilterType = new FilterTypes();
                        mapFilterType.isHighlight = filterType.isHighlight;
                        mapFilterType.filterCode = filterType.filterCode;
                        mapFilterType.filterName = filterType.filterName;
                        mapFilterType.andOr = filterType.andOr;
                        confirmedFilterMap.put(mapFilterType.filterCode, mapFilterType);
                    }
                } else {
                    hotFilterText.setTextAppearance(context, R.style.tv_hint_primary_style);
                    hotFilterText.setBackgroundResource(restBg);
                }
                hotFilterText.setLayoutParams(itemLayoutParams);
                hotFilterText.setPadding(DensityUtils.dip2px(context, 13f), 0,
                        DensityUtils.dip2px(context, 13f), 0);
                flowLayout.addView(hotFilterText);
                // The tag holds the object that is shown, which may be the filterMap entry;
                // toggleFilter reads filterCode, andOr and filterName from it.
                hotFilterText.setTag(filterType);
                // The captured index equals the chip's child index, because chips are added in
                // list order after removeAllViews.
                final int positionInfo = i;
                final boolean finalCanMultiSelect = canMultiSelect;
                hotFilterText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        toggleFilter(flowLayout, positionInfo, finalCanMultiSelect);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }

        return convertView;
    }
}
