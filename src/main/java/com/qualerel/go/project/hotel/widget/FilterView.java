/*
 * Two-pane hotel filter panel: the left list shows the filter groups in filterData and the right
 * list shows the tags of the group at selectedIndex. Selection state lives in each
 * BaseFilterInfo's isHighlight string, where "1" means selected. Both adapters, the click
 * handlers, applySelection and getAllSelectedItemDomestic all read and write those same objects,
 * which are handed in through setData. Tapping a group moves selectedIndex and redraws both lists.
 * Tapping a tag changes isHighlight, reconciles the group through updateHighlight and redraws.
 * Confirm passes the exported map to the hosting HTDListActivity's filter bar.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.HTDListActivity;
import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;
import com.qualerel.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店筛选界面
 */
public class FilterView extends RelativeLayout {
    private LayoutInflater inflater;
    private View rootView;
    private RecyclerView leftList;
    private RecyclerView rightList;
    private Button clearButton;
    private Button confirmButton;
    private Context context;
    /**
     * Index into filterData of the group whose tags the right list shows; it starts at the first
     * group and applySelection resets it to 0 when given a non-empty selection.
     */
    private int selectedIndex = 0;
    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;
    /**
     * Held by reference, so every selection change is written into the caller's objects; getData
     * returns this same list.
     */
    private ArrayList<GetHotelTopFiltersResBody.TopFilter> filterData;

    public FilterView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate adds the layout to this view and returns this view, so
        // rootView is the FilterView itself.
        rootView = inflater.inflate(R.layout.hotel_filter_right, this, true);
        leftList = (RecyclerView) rootView.findViewById(R.id.rv_filter_left);
        rightList = (RecyclerView) rootView.findViewById(R.id.rv_filter_right);
        clearButton = (Button) rootView.findViewById(R.id.bt_clear);
        confirmButton = (Button) rootView.findViewById(R.id.bt_confirm);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                clearSelection();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Confirm only does something when the view is hosted by HTDListActivity; the map
                // it passes is keyed by each group's tagValue.
                if (context != null && context instanceof HTDListActivity) {
                    ((HTDListActivity) context).getFilterBar().applyTagFilters(getAllSelectedItemDomestic());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The adapters read filterData each time they count or bind, so they stay empty until
        // setData is called and a refresh follows.
        leftAdapter = new LeftAdapter();
        leftList.setAdapter(leftAdapter);
        rightAdapter = new RightAdapter();
        rightList.setAdapter(rightAdapter);
        leftList.setLayoutManager(new LinearLayoutManager(context));
        rightList.setLayoutManager(new LinearLayoutManager(context));

    }

    /**
     * Resets every tag so that only tags whose isUnLimited is "1" stay highlighted, which leaves
     * each group on its "no limit" option. When filterData is null or empty nothing happens, not
     * even a refresh.
     */
    private void clearSelection() {
        if (!CollectionUtils.isEmpty(filterData)) {
            for (int i = 0; i < filterData.size(); i++) {
                GetHotelTopFiltersResBody.TopFilter filter = filterData.get(i);
                for (int j = 0; j < filter.tagInfoList.size(); j++) {
                    BaseFilterInfo info = filter.tagInfoList.get(j);
                    info.isHighlight = TextUtils.equals(info.isUnLimited, "1") ? "1" : "";
                }
            }
            refreshAll();
        }
    }

    private class LeftAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // One row per filter group.
            return filterData != null ? filterData.size() : 0;
        }

        public LeftViewHolder createLeftHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.hotel_filter_right_left_part, leftList, false);
            return new LeftViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindLeftHolder((LeftViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createLeftHolder(parent, viewType);
        }

        /**
         * The group at selectedIndex gets blue text on a white background; the others get primary
         * text on the filter background. countView is a marker shown only when the group has a
         * real, non-unlimited tag selected.
         */
        public void bindLeftHolder(LeftViewHolder holder, int position) {
            GetHotelTopFiltersResBody.TopFilter filter = filterData.get(position);
            holder.labelView.setText(filter.tagName);
            holder.countView.setVisibility(hasHighlight(position) ? View.VISIBLE : View.GONE);
            if (selectedIndex == position) {
                holder.labelView.setTextColor(context.getResources().getColor(R.color.main_blue));
                holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.main_white));
            } else {
                holder.labelView.setTextColor(context.getResources().getColor(R.color.main_primary));
                holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.hotel_filter_bg));
            }
        }

        @NBSInstrumented
        class LeftViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
            RelativeLayout itemLayout;
            TextView labelView;
            TextView countView;

            private LeftViewHolder(View itemView) {
                super(itemView);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_left_item);
                labelView = (TextView) itemView.findViewById(R.id.tv_label);
                countView = (TextView) itemView.findViewById(R.id.tv_count);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // getAdapterPosition gives the row's current position. Both lists are refreshed
                // because the right list's contents depend on selectedIndex and the left rows
                // change style.
                selectedIndex = getAdapterPosition();
                refreshAll();
                NBSEventTraceEngine.onClickEventExit();
            }
        }
    }

    /**
     * Returns true as soon as one tag is highlighted and is not the unlimited tag. For example, a
     * group where only "no limit" is "1" returns false.
     */
    private boolean hasHighlight(int groupIndex) {
        boolean hasHighlight = false;
        List<BaseFilterInfo> tagInfoList = filterData.get(groupIndex).tagInfoList;
        for (BaseFilterInfo info : tagInfoList) {
            if (TextUtils.equals(info.isHighlight, "1") && !TextUtils.equals(info.isUnLimited, "1")) {
                hasHighlight = true;
                break;
            }
        }

        return hasHighlight;
    }

    private class RightAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // Checks for a null list, an empty list, a null group and a null tag list before
            // reading. When filterData is non-empty, selectedIndex must be a valid index into it.
            if (filterData != null && !filterData.isEmpty() && filterData.get(selectedIndex) != null && filterData.get(selectedIndex).tagInfoList != null) {
                return filterData.get(selectedIndex).tagInfoList.size();
            }
            return 0;
        }

        public RightViewHolder createRightHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.hotel_filter_right_right_part, rightList, false);
            return new RightViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindRightHolder((RightViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRightHolder(parent, viewType);
        }

        public void bindRightHolder(RightViewHolder holder, int position) {
            List<BaseFilterInfo> tagInfoList = filterData.get(selectedIndex).tagInfoList;
            // A group is multi-select only when canMultiSelect is exactly "1". Any other value,
            // null included, makes it single-select with the radio-style background.
            boolean isSingleSelect = !TextUtils.equals(filterData.get(selectedIndex).canMultiSelect, "1");
            BaseFilterInfo info = tagInfoList.get(position);
            holder.label.setText(info.tagName);
            holder.checkBox.setBackgroundResource(isSingleSelect ? R.drawable.selector_radionbutton_type : R.drawable.checkbox_common_selector);
            // The checked state is always set from the model, so a recycled row does not carry
            // over the previous row's state.
            holder.checkBox.setChecked(TextUtils.equals(info.isHighlight, "1"));
        }

        @NBSInstrumented
        class RightViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
            CheckBox checkBox;
            TextView label;

            private RightViewHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.tv_label);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                GetHotelTopFiltersResBody.TopFilter filter = filterData.get(selectedIndex);
                boolean isSingleSelect = !TextUtils.equals(filter.canMultiSelect, "1");
                // Reads the box's state before changing it; multi-select then flips it and stores
                // the new state in the model.
                boolean isChecked = checkBox.isChecked();
                BaseFilterInfo info = filter.tagInfoList.get(getAdapterPosition());
                if (!isSingleSelect) {
                    checkBox.setChecked(!isChecked);
                    info.isHighlight = !isChecked ? "1" : "";
                    // In multi-select, updateHighlight then reconciles the unlimited tag with the
                    // other tags of the group.
                    updateHighlight(getAdapterPosition(), false);
                    refreshRight();
                } else {
                    // In single-select, tapping the tag that is already checked changes nothing.
                    // The trace exit is called before returning so that enter and exit stay
                    // paired.
                    if (isChecked) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    checkBox.setChecked(true);
                    info.isHighlight = "1";
                    // isUserChecked marks a tag the user picked. getAllSelectedItemDomestic
                    // exports an unlimited tag only when this flag is true.
                    info.isUserChecked = true;
                    updateHighlight(getAdapterPosition(), true);
                    refreshRight();
                }
                // The left list is refreshed so the group's marker reflects the new selection.
                refreshLeft();

                NBSEventTraceEngine.onClickEventExit();
            }
        }
    }

    /**
     * 单选时清除其他已高亮项；多选时维护“不限”项的高亮状态
     */
    private void updateHighlight(int changedIndex, boolean isSingle) {
        // Always works on the group at selectedIndex. In single mode the loop stops at the first
        // other highlighted tag it clears.
        List<BaseFilterInfo> infoList = filterData.get(selectedIndex).tagInfoList;
        if (isSingle) {
            for (int i = 0; i < infoList.size(); i++) {
                if (i != changedIndex) {
                    BaseFilterInfo itemInfo = infoList.get(i);
                    if (TextUtils.equals(itemInfo.isHighlight, "1")) {
                        itemInfo.isHighlight = "";
                        return;
                    }
                }
            }

        } else {
            // In multi mode, picking the unlimited tag clears every other highlighted tag and
            // flags the unlimited tag as user-checked.
            BaseFilterInfo changedInfo = infoList.get(changedIndex);
            if (TextUtils.equals(changedInfo.isUnLimited, "1")) {
                for (int i = 0; i < infoList.size(); i++) {
                    if (i == changedIndex) {
                        changedInfo.isUserChecked = true;
                        continue;
                    }
                    BaseFilterInfo itemInfo = infoList.get(i);
                    if (TextUtils.equals(itemInfo.isHighlight, "1")) {
                        itemInfo.isHighlight = "";
                    }
                }
            }

            // If no real tag is left selected, the unlimited tag becomes the highlighted default
            // with isUserChecked false; otherwise any highlighted unlimited tag is cleared.
            // Example with [no limit, A, B]: unchecking A, the only checked tag, brings back "no
            // limit". Tapping "no limit" clears A and B, then this branch runs, so it ends
            // highlighted with isUserChecked false.
            if (!hasHighlight(selectedIndex)) {
                for (BaseFilterInfo info : infoList) {
                    if (TextUtils.equals(info.isUnLimited, "1")) {
                        info.isHighlight = "1";
                        info.isUserChecked = false;
                    }
                }
            } else {
                for (BaseFilterInfo info : infoList) {
                    if (TextUtils.equals(info.isUnLimited, "1") && TextUtils.equals(info.isHighlight, "1")) {
                        info.isHighlight = "";
                    }
                }
            }
        }
    }

    private void refreshLeft() {
        // notifyDataSetChanged rebinds every visible row, so group styles and markers are
        // recomputed from the model.
        if (leftAdapter != null) leftAdapter.notifyDataSetChanged();
    }

    private void refreshRight() {
        if (rightAdapter != null) rightAdapter.notifyDataSetChanged();
    }

    /**
     * Public so a caller can redraw after setData, which does not refresh the lists itself.
     */
    public void refreshAll() {
        refreshLeft();
        refreshRight();
    }

    /**
     * Each entry names a group in tagId, matched against the group's tagValue, and lists tag
     * values in tagValue, separated by commas. Example: tagId "g1" with tagValue "a,b" highlights
     * tags a and b in group g1 and clears its other tags. Groups that are not named keep the reset
     * state from clearSelection. An empty selection only resets the groups and leaves
     * selectedIndex where it was.
     */
    public void applySelection(ArrayList<BaseFilterInfo> selectedFilters) {
        if (CollectionUtils.isEmpty(selectedFilters)) {
            clearSelection();
        } else {
            selectedIndex = 0;
            clearSelection();
            for (BaseFilterInfo info : selectedFilters) {
                String selectedKey = info.tagId;
                String selectedTag = info.tagValue;
                for (GetHotelTopFiltersResBody.TopFilter filter : filterData) {
                    if (TextUtils.equals(filter.tagValue, selectedKey)) {
                        ArrayList<BaseFilterInfo> itemTagInfoList = filter.tagInfoList;
                        String[] tagValues = selectedTag.split(",");
                        for (BaseFilterInfo itemInfo : itemTagInfoList) {
                            boolean choose = false;
                            for (int i = 0; i < tagValues.length; i++) {
                                if (TextUtils.equals(itemInfo.isUnLimited, "1") && TextUtils.equals(itemInfo.isHighlight, "1")) {
                                    itemInfo.isHighlight = "";
                                }
                                if (TextUtils.equals(itemInfo.tagValue, tagValues[i])) {
                                    choose = true;
                                }
                            }
                            // The final value comes only from whether the tag's value was listed,
                            // so an unlimited tag ends up cleared unless its own value is in the
                            // list.
                            itemInfo.isHighlight = choose ? "1" : "";
                        }
                    }
                }
            }
            refreshAll();
        }

    }

    /**
     * Builds a map from each group's tagValue to the comma-joined values of its selected tags. An
     * unlimited tag counts only when isUserChecked is true, and groups with nothing selected are
     * left out. Example: group "star" with tags "3" and "4" highlighted gives "star" → "3,4".
     */
    public ArrayMap<String, String> getAllSelectedItemDomestic() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // The null check is part of the loop condition, so a null filterData returns an empty map.
        for (int i = 0; filterData != null && i < filterData.size(); i++) {
            String selectedTags = "";
            GetHotelTopFiltersResBody.TopFilter filter = filterData.get(i);
            for (int j = 0; j < filter.tagInfoList.size(); j++) {
                // The comma is added only after the first value, so there is no leading separator.
                selectedTags = TextUtils.equals(filter.tagInfoList.get(j).isHighlight, "1") && (!TextUtils.equals(filter.tagInfoList.get(j).isUnLimited, "1") ||
                        filter.tagInfoList.get(j).isUserChecked) ? (selectedTags.length() == 0 ? selectedTags + filter.tagInfoList.get(j).tagValue : selectedTags + "," + filter.tagInfoList.get(j).tagValue) : selectedTags;
            }
            if (!TextUtils.isEmpty(selectedTags)) {
                map.put(filter.tagValue, selectedTags);
            }
        }

        return map;
    }

    public ArrayList<GetHotelTopFiltersResBody.TopFilter> getData() {
        return filterData;
    }

    public void setData(ArrayList<GetHotelTopFiltersResBody.TopFilter> data) {
        // Only stores the reference; call refreshAll afterwards to show the new data.
        this.filterData = data;
    }
}
