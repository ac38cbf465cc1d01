/*
 * Shows a three-column location picker for hotel filtering: areas on the left, optional groups in
 * the middle, and selectable items on the right, plus a distance row and clear and confirm
 * buttons. It runs in one of two modes, chosen by whether a top-filter fragment was attached:
 * fragment mode reads location areas and nested tags, and activity mode reads filter items whose
 * "Metro" entry loads its groups through a separate request. All three adapters read the shared
 * areaIndex, groupIndex and childIndex and the selectedId, and they use the middle list's
 * visibility to tell flat data from grouped data. Callers set the fragment reference first, then
 * supply data (which builds the adapters), and only then call the select methods.
 */
package com.qualerel.go.project.hotel.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.location.LocationManager;
import com.qualerel.go.project.hotel.InternationalHotelListActivity;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;
import com.qualerel.go.project.hotel.entity.obj.FilterItem;
import com.qualerel.go.project.hotel.entity.obj.FilterOption;
import com.qualerel.go.project.hotel.entity.resbody.GetFilterForMetroResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelSearchTypeResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;
import com.qualerel.go.project.hotel.fragment.list.HTDTopFilterFragment;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.list.DistanceLinearLayout;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.display.DensityUtils;

import java.util.ArrayList;

public class HotelLocationAreaView extends LinearLayout {
    private Context context;
    /**
     * Filled from the window's display only when the view's context is an Activity; otherwise it
     * keeps the default values of a new DisplayMetrics.
     */
    DisplayMetrics metrics = new DisplayMetrics();
    private HTDTopFilterFragment filterFragment;
    /**
     * Left, middle and right columns; the middle column is hidden for flat data, and its
     * visibility is also the mode flag the right-column adapter and confirmSelection read.
     */
    RecyclerView groupList, childList, secondChildList;
    DistanceLinearLayout distanceLayout;
    ProgressBar loadingBar;

    ArrayList<GetHotelTopFiltersResBody.LocationArea> locationAreas;
    ArrayList<BaseFilterInfo> baseFilters;
    ArrayList<FilterItem> filterItems;
    FilterItem selectedFilter;
    GetFilterForMetroResBody metroResBody;

    AreaAdapter areaAdapter;
    TagGroupAdapter childAdapter;
    TagItemAdapter secondChildAdapter;

    /**
     * Positions of the selected row in each column. They are indexes into whichever list the
     * current mode uses, so changing the data without resetting them can leave them out of range.
     */
    int areaIndex, groupIndex, childIndex;
    /**
     * filterType is kept so the metro response can replay selectFilter, and selectedId is compared
     * against each row's id to highlight the chosen item.
     */
    String filterType, selectedId;
    boolean isCurrent, isLocation;

    /**
     * Handles the metro filter request. Every outcome hides the loading bar, but only success
     * stores data and redraws.
     */
    private HotelResponseHandler requestListener = new HotelResponseHandler() {
        @Override
        public void onBizError(JsonResponse response, RequestInfo requestInfo) {
            loadingBar.setVisibility(GONE);
        }

        @Override
        public void onSucces(JsonResponse response, RequestInfo requestInfo) {
            metroResBody = (GetFilterForMetroResBody) response.getPreParseResponseBody();
            // The result is stored before the re-run, because selectFilter and TagItemAdapter read
            // it. refreshLists settles childList for the area shown now.
            if (loadingBar.getVisibility() == GONE) {
                selectFilter(filterType, selectedId);
            } else {
                refreshLists();
            }

            loadingBar.setVisibility(GONE);
        }

        @Override
        public void onCanceled(CancelInfo cancelInfo) {
            loadingBar.setVisibility(GONE);
        }

        @Override
        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
            loadingBar.setVisibility(GONE);
        }
    };
    GetHotelTopFiltersResBody.LocationTagInfo selectedLocationTag;
    FilterOption selectedOption;
    GetHotelSearchTypeResBody.TagInfo selectedTagInfo;

    /**
     * Both constructors keep the given context, because confirmSelection and the requests cast it
     * to the list activity.
     */
    public HotelLocationAreaView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public HotelLocationAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the layout into this view and wires the clear and confirm buttons. The lists stay
     * without adapters until setFilterItems or setLocationAreas runs setupLists.
     */
    private void initViews() {
        setOrientation(VERTICAL);
        metrics = new DisplayMetrics();
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        LayoutInflater.from(getContext()).inflate(R.layout.filter_locationarea_layout, this, true);
        Button clearButton = (Button) findViewById(R.id.bt_clear);
        Button confirmButton = (Button) findViewById(R.id.bt_confirm);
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
                confirmSelection();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        loadingBar = (ProgressBar) findViewById(R.id.pb_part_loading_keyword);
        groupList = (RecyclerView) findViewById(R.id.rv_location_group);
        childList = (RecyclerView) findViewById(R.id.rv_location_child);
        secondChildList = (RecyclerView) findViewById(R.id.rv_location_sec_child);
        distanceLayout = (DistanceLinearLayout) findViewById(R.id.ll_distance_filter);
    }

    /**
     * Builds fresh adapters for all three columns. The distance row reads base filters in fragment
     * mode and the selected filter item otherwise, so setFragmentRef must already have been
     * called. This must run before refreshLists or any select method, which notify these adapters.
     */
    private void setupLists() {
        if (filterFragment != null) {
            distanceLayout.setDistanceValue(baseFilters);
        } else {
            distanceLayout.setDistanceValue(selectedFilter);
        }
        // 一级列表
        areaAdapter = new AreaAdapter();
        groupList.setAdapter(areaAdapter);
        groupList.setLayoutManager(new LinearLayoutManager(getContext()));

        // 二级列表
        childAdapter = new TagGroupAdapter();
        childList.setAdapter(childAdapter);
        childList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The middle column starts hidden, so the right column first shows the flat items of the
        // current area.
        childList.setVisibility(GONE);

        // 三级列表
        secondChildAdapter = new TagItemAdapter();
        secondChildList.setAdapter(secondChildAdapter);
        secondChildList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Reports the choice. The fragment receives the selected tag with the distance value and name.
     * The list activity then receives either the flat option or the metro tag, depending on
     * whether the middle column is showing. Outside that activity, only the fragment call happens.
     */
    private void confirmSelection() {
        if (filterFragment != null) {
            filterFragment.onLocationSelected(selectedLocationTag, distanceLayout.getSelectDistance(), distanceLayout.getSelectedDistanceName());
        }
        // The casts below need the list activity; any other host context stops here.
        if (getContext() == null || !(getContext() instanceof InternationalHotelListActivity)) {
            return;
        }
        if (childList.getVisibility() == GONE) {
            ((InternationalHotelListActivity) getContext()).applyLocationOption(selectedOption, distanceLayout.getSelectDistance());
        } else {
            ((InternationalHotelListActivity) getContext()).applyMetroTag(selectedTagInfo, distanceLayout.getSelectDistance());
        }
    }

    /**
     * Resets all three positions, the highlighted id and the distance row. The tracking event code
     * differs between fragment mode and activity mode.
     */
    private void clearSelection() {
        TrackManager.getInstance(getContext()).trackActivity((BaseActivity) getContext(), filterFragment == null ? "f_5002" : "f_1036", "qingkong_wz");
        selectedId = "";
        areaIndex = 0;
        groupIndex = 0;
        childIndex = 0;
        distanceLayout.resetDefault();
        if (filterFragment != null) {
            selectedLocationTag = null;
        } else {
            // When the current position is in use, clearing does not leave an empty choice. It
            // builds an option of type "22" from the last known place's latitude and longitude,
            // turned into strings by concatenation.
            if (isLocation) {
                selectedOption = new FilterOption();
                selectedOption.typeId = "22";
                selectedOption.lableLat = LocationManager.getLastPlace().getLocationInfo().getLatitude() + "";
                selectedOption.lableLon = LocationManager.getLastPlace().getLocationInfo().getLongitude() + "";
            } else {
                selectedOption = null;
            }
            selectedTagInfo = null;
        }

        // Redraws so the highlight and the white left row return to index 0.
        refreshLists();
    }

    /**
     * Redraws the columns for the current areaIndex and decides whether the middle column shows.
     * The right adapter's count and binding depend on that visibility, so the visibility is set
     * before the right column is notified.
     */
    void refreshLists() {
        areaAdapter.notifyDataSetChanged();
        if (filterFragment != null) {
            // With no areas, the middle and right columns keep their previous state.
            if (CollectionUtils.isEmpty(locationAreas)) {
                return;
            }
            GetHotelTopFiltersResBody.LocationArea area = locationAreas.get(areaIndex);
            // An area is shown flat when it has no tags or when its first tag has a real id. An
            // empty id on the first tag marks the tags as group headers, for example headers whose
            // own tagInfoList hold the items, which brings the middle column into view.
            if (CollectionUtils.isEmpty(area.tagInfoList) || !TextUtils.isEmpty(area.tagInfoList.get(0).tagId)) {
                childList.setVisibility(GONE);
            } else {
                childList.setVisibility(VISIBLE);
                childAdapter.notifyDataSetChanged();
            }
        } else {
            if (CollectionUtils.isEmpty(filterItems)) {
                return;
            }
            // Only the "Metro" filter item has groups. If they have not loaded yet, the request
            // starts, the bar shows, and the middle column keeps its current visibility until the
            // response arrives and refreshLists runs again.
            if (TextUtils.equals(filterItems.get(areaIndex).filterType, "Metro")) {
                if (getContext() instanceof InternationalHotelListActivity) {
                    if (metroResBody == null) {
                        loadingBar.setVisibility(VISIBLE);
                        ((InternationalHotelListActivity) getContext()).requestMetroFilters(requestListener);
                    } else {
                        childList.setVisibility(VISIBLE);
                        childAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                childList.setVisibility(GONE);
            }
        }
        secondChildAdapter.notifyDataSetChanged();
    }

    /**
     * Moves the picker to the item whose filterType matches and whose option or metro tag id
     * equals selectedId, then redraws and scrolls each column to its position. Passing empty type
     * and id resets the whole selection first.
     */
    public void selectFilter(String filterType, String selectedId) {
        FilterItem targetFilterItem = null;
        if (TextUtils.isEmpty(filterType) && TextUtils.isEmpty(selectedId)) {
            this.selectedId = "";
            childIndex = 0;
            areaIndex = 0;
            groupIndex = 0;
            selectedOption = null;
            selectedTagInfo = null;
        }
        this.filterType = filterType;
        if (TextUtils.isEmpty(selectedId)) {
            this.selectedId = selectedId;
        }
        // Without filter items nothing is located or redrawn, though filterType has already been
        // stored for a later replay.
        if (CollectionUtils.isEmpty(filterItems)) {
            return;
        }

        // The first item with an equal filterType wins. If none matches, areaIndex keeps its old
        // value and selectedId is not replaced here.
        for (FilterItem item : filterItems) {
            if (TextUtils.equals(filterType, item.filterType)) {
                areaIndex = filterItems.indexOf(item);
                targetFilterItem = item;
                break;
            }
        }

        if (targetFilterItem != null) {
            this.selectedId = selectedId;
            if (TextUtils.equals(targetFilterItem.filterType, "Metro")) {
                // Metro tags are not loaded yet, so they are requested without showing the bar;
                // the success handler then calls this method again with the stored filterType and
                // selectedId.
                if (metroResBody == null) {
                    if (getContext() != null && getContext() instanceof InternationalHotelListActivity) {
                        ((InternationalHotelListActivity) getContext()).requestMetroFilters(requestListener);
                    }
                } else {
                    // Searches every group for a tag whose tagItemId matches, recording the group
                    // as groupIndex and the tag's place in it as childIndex.
                    for (GetFilterForMetroResBody.Tags tags : metroResBody.allTagsList) {
                        for (GetHotelSearchTypeResBody.TagInfo tagInfo : tags.tagInfoList) {
                            if (TextUtils.equals(tagInfo.tagItemId, selectedId)) {
                                groupIndex = metroResBody.allTagsList.indexOf(tags);
                                this.childIndex = tags.tagInfoList.indexOf(tagInfo);
                                break;
                            }
                        }
                    }
                }
            } else {
                // Flat filter items keep their choices in filterOptions, matched by lableId.
                // groupIndex is left unchanged here.
                for (FilterOption option : targetFilterItem.filterOptions) {
                    if (TextUtils.equals(option.lableId, selectedId)) {
                        childIndex = targetFilterItem.filterOptions.indexOf(option);
                        break;
                    }
                }
            }
        }

        refreshLists();
        // Scrolling after refreshLists makes each column show its selected row.
        groupList.scrollToPosition(areaIndex);
        childList.scrollToPosition(groupIndex);
        secondChildList.scrollToPosition(childIndex);
    }

    //地标更改了，距离选项也要更改show,disable,default
    public void setDistanceOptions(String defaultId, String defaultDistance, String defaultName, boolean autoVisible, boolean show, boolean disable) {
        distanceLayout.updateDisplayText(defaultId, autoVisible, show, disable);
        distanceLayout.setDistance(defaultDistance, defaultName);
        if (selectedLocationTag != null) {
            distanceLayout.setEnabled(!TextUtils.equals("1", selectedLocationTag.isDisableRange));
        }
    }

    /**
     * Activity-mode data entry point; it rebuilds all adapters, so earlier adapter instances stop
     * being used.
     */
    public void setFilterItems(ArrayList<FilterItem> filterItems, FilterItem selectedFilter) {
        this.filterItems = filterItems;
        this.selectedFilter = selectedFilter;
        setupLists();
    }

    /**
     * Fragment-mode data entry point. The base filters feed the distance row through setupLists.
     */
    public void setLocationAreas(ArrayList<GetHotelTopFiltersResBody.LocationArea> areas, ArrayList<BaseFilterInfo> baseFilters) {
        this.locationAreas = areas;
        this.baseFilters = baseFilters;
        setupLists();
    }

    /**
     * Fragment-mode counterpart of selectFilter. It finds the area whose tagId equals type and the
     * tag whose tagId equals selectedId, storing that tag as selectedLocationTag before redrawing
     * and scrolling.
     */
    public void selectLocationTag(String type, String selectedId) {
        GetHotelTopFiltersResBody.LocationArea targetArea = null;

        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(selectedId)) {
            this.areaIndex = 0;
            this.selectedId = "";
            childIndex = 0;
            selectedLocationTag = null;
        }
        // With no areas it returns before redrawing, but after any reset above.
        if (CollectionUtils.isEmpty(locationAreas)) {
            return;
        }
        for (GetHotelTopFiltersResBody.LocationArea area : locationAreas) {
            if (TextUtils.equals(area.tagId, type)) {
                this.areaIndex = locationAreas.indexOf(area);
                targetArea = area;
                break;
            }

        }

        if (targetArea != null) {
            this.selectedId = selectedId;
            // The area with tagId "2" holds two levels, with groups whose own tagInfoList hold the
            // items, so the search records both groupIndex and childIndex. Other areas are matched
            // on one level.
            if (TextUtils.equals(targetArea.tagId, "2")) {
                ArrayList<GetHotelTopFiltersResBody.LocationTagInfo> tagInfos = targetArea.tagInfoList;
                for (GetHotelTopFiltersResBody.LocationTagInfo tagInfo : tagInfos) {
                    for (GetHotelTopFiltersResBody.LocationTagInfo subTagInfo : tagInfo.tagInfoList) {
                        if (TextUtils.equals(selectedId, subTagInfo.tagId)) {
                            groupIndex = tagInfos.indexOf(tagInfo);
                            this.childIndex = tagInfo.tagInfoList.indexOf(subTagInfo);
                            selectedLocationTag = subTagInfo;
                            break;
                        }
                    }
                }
            } else {
                for (GetHotelTopFiltersResBody.LocationTagInfo locationTagInfo : targetArea.tagInfoList) {
                    if (TextUtils.equals(selectedId, locationTagInfo.tagId)) {
                        childIndex = targetArea.tagInfoList.indexOf(locationTagInfo);
                        selectedLocationTag = locationTagInfo;
                        break;
                    }
                }
            }
        }

        refreshLists();
        groupList.scrollToPosition(areaIndex);
        childList.scrollToPosition(groupIndex);
        secondChildList.scrollToPosition(childIndex);
    }

    /**
     * Activity-mode counterpart of setDistanceOptions. For a flat option outside the first area,
     * the distance row is enabled unless that filter item's isDisableRange is "1". A selected
     * metro tag always enables it, overriding that result.
     */
    public void updateDistanceRange(String defaultId, String defaultDistance, String defaultName, boolean autoVisible, boolean show, boolean disable) {
        distanceLayout.updateDisplayText(defaultId, autoVisible, show, disable);
        distanceLayout.setDistance(defaultDistance, defaultName);
        if (selectedOption != null && (areaIndex > 0) && !CollectionUtils.isEmpty(filterItems)) {
            FilterItem filterItem = filterItems.get(areaIndex);
            boolean isDisable = !TextUtils.equals(filterItem.isDisableRange, "1");
            distanceLayout.setEnabled(isDisable);
        }
        if (selectedTagInfo != null) {
            distanceLayout.setEnabled(true);
        }
    }

    public void setDistanceShowFlag(boolean show) {
        distanceLayout.setShown(show);
    }

    /**
     * Attaching a fragment switches every adapter and handler into fragment mode, so it must
     * happen before data is supplied.
     */
    public void setFragmentRef(HTDTopFilterFragment fragment) {
        this.filterFragment = fragment;
    }

    /**
     * Remembered here and forwarded so the distance row can adapt to whether the chosen city is
     * the current one.
     */
    public void setIsCurrent(boolean current) {
        isCurrent = current;
        distanceLayout.setIsCurrentCity(isCurrent);
    }

    public void setIsLongClick(boolean isLongClick) {
        distanceLayout.setIsLongClick(isLongClick);
    }

    /**
     * Colors the first hotValue.length() characters of allText, assuming hotValue is a prefix. For
     * example, allText "12 people booked" with hotValue "12" colors characters 0 to 2. hotColor is
     * parsed with color as the fallback, and a hotValue longer than allText makes setSpan throw.
     */
    private SpannableStringBuilder buildHighlightText(String allText, String hotValue, String hotColor, int color) {
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(allText);
        ForegroundColorSpan span = new ForegroundColorSpan(HotelUtils.parseColorOrFallback(hotColor, color));
        ssBuilder.setSpan(span, 0, hotValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssBuilder;
    }

    /**
     * Read only by clearSelection in activity mode, to decide whether clearing falls back to a
     * current-position option.
     */
    public void setIsLocation(boolean isLocation) {
        this.isLocation = isLocation;
    }

    /**
     * Left column: one row per location area in fragment mode or per filter item otherwise. The
     * row at areaIndex gets a white background and the rest get the page background.
     */
    private class AreaAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            if (filterFragment != null) {
                return CollectionUtils.isEmpty(locationAreas) ? 0 : locationAreas.size();
            } else {
                return CollectionUtils.isEmpty(filterItems) ? 0 : filterItems.size();
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AreaHolder holder = (AreaHolder) viewHolder;
            if (filterFragment != null) {
                GetHotelTopFiltersResBody.LocationArea area = locationAreas.get(position);
                holder.nameView.setText(area.tagName);
            } else {
                FilterItem item = filterItems.get(position);
                holder.nameView.setText(item.fName);
            }
            holder.itemView.setBackgroundColor(position == areaIndex ? getResources().getColor(R.color.main_white) : getResources().getColor(R.color.bg_main));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.hotel_filter_item, groupList, false);
            return new AreaHolder(view);
        }

        @NBSInstrumented
        class AreaHolder extends RecyclerView.ViewHolder implements OnClickListener {

            TextView nameView;

            private AreaHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.filter_name);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Switching area only moves areaIndex; groupIndex and childIndex keep their
                // values, and refreshLists picks the new area's layout.
                areaIndex = getAdapterPosition();
                refreshLists();
                NBSEventTraceEngine.onClickEventExit();
            }
        }
    }

    /**
     * Middle column: the tags of the current area in fragment mode, or the loaded metro groups in
     * activity mode, with no rows before the metro response arrives.
     */
    private class TagGroupAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            if (filterFragment != null) {
                return CollectionUtils.isEmpty(locationAreas) ? 0 : locationAreas.get(areaIndex).tagInfoList.size();
            } else {
                return (metroResBody == null || CollectionUtils.isEmpty(metroResBody.allTagsList)) ? 0 : metroResBody.allTagsList.size();
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            TagGroupHolder holder = (TagGroupHolder) viewHolder;
            if (filterFragment != null) {
                GetHotelTopFiltersResBody.LocationTagInfo tagInfo = locationAreas.get(areaIndex).tagInfoList.get(position);
                holder.nameView.setText(tagInfo.tagName);
            } else if (metroResBody != null && !CollectionUtils.isEmpty(metroResBody.allTagsList)) {
                GetFilterForMetroResBody.Tags tags = metroResBody.allTagsList.get(position);
                holder.nameView.setText(tags.tagsName);
            }
            // The chosen group gets the arrow background. Padding is set again right after because
            // a new background drawable can replace the view's padding.
            holder.itemView.setBackgroundResource(groupIndex == position ? R.drawable.line_tab_expandarrow_keyword : R.drawable.line_tab_expand_keyword);
            holder.itemView.setPadding(DensityUtils.dp2px(getContext(), 16f), DensityUtils.dp2px(getContext(), 10), DensityUtils.dp2px(getContext(), 10f), DensityUtils.dp2px(getContext(), 10f));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagGroupHolder(LayoutInflater.from(getContext()).inflate(R.layout.hotel_filter_item, childList, false));
        }

        @NBSInstrumented
        class TagGroupHolder extends RecyclerView.ViewHolder implements OnClickListener {
            TextView nameView;

            private TagGroupHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.filter_name);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Picking a group changes which list the right column reads; childIndex is kept,
                // and the highlight follows selectedId rather than the position.
                groupIndex = getAdapterPosition();
                refreshLists();
                NBSEventTraceEngine.onClickEventExit();
            }
        }
    }

    /**
     * Right column: the items the user actually picks. With the middle column hidden, it lists the
     * current area's tags or the filter item's options; when that column shows, it lists the
     * children of the group at groupIndex.
     */
    private class TagItemAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // 从一级列表来的
            if (childList.getVisibility() == GONE) {
                if (filterFragment != null) {
                    return CollectionUtils.isEmpty(locationAreas) ? 0 : locationAreas.get(areaIndex).tagInfoList.size();
                } else {
                    return CollectionUtils.isEmpty(filterItems) ? 0 : filterItems.get(areaIndex).filterOptions.size();
                }
            } else {
                if (filterFragment != null) {
                    return CollectionUtils.isEmpty(locationAreas) ? 0 : locationAreas.get(areaIndex).tagInfoList.get(groupIndex).tagInfoList.size();
                } else {
                    // In activity mode the middle column only becomes visible after metro data has
                    // arrived, so this branch reads metroResBody directly.
                    return metroResBody.allTagsList.get(groupIndex).tagInfoList.size();
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            TagItemHolder holder = (TagItemHolder) viewHolder;
            if (filterFragment != null) {
                GetHotelTopFiltersResBody.LocationArea area = locationAreas.get(areaIndex);
                GetHotelTopFiltersResBody.LocationTagInfo tagInfo;
                if (childList.getVisibility() == GONE) {
                    tagInfo = area.tagInfoList.get(position);
                } else {
                    tagInfo = area.tagInfoList.get(groupIndex).tagInfoList.get(position);
                }
                holder.nameView.setText(tagInfo.tagName);
                // The hot label shows only when the tag has a non-empty subinfo list; both null
                // and empty hide it.
                if (tagInfo.tagSubInfo == null) {
                    holder.hotView.setVisibility(GONE);
                } else if (!CollectionUtils.isEmpty(tagInfo.tagSubInfo)) {
                    HotelUtils.setTagText(holder.hotView, tagInfo.tagSubInfo);
                    holder.hotView.setVisibility(VISIBLE);
                } else {
                    holder.hotView.setVisibility(GONE);
                }
                holder.nameView.setTextColor(TextUtils.equals(selectedId, tagInfo.tagId) ? getResources().getColor(R.color.main_blue) : getResources().getColor(R.color.main_primary));
                holder.selectedIcon.setImageResource(TextUtils.equals(selectedId, tagInfo.tagId) ? R.drawable.icon_select_common : 0);
            } else {
                if (childList.getVisibility() == GONE) {
                    FilterOption option = filterItems.get(areaIndex).filterOptions.get(position);
                    if (!TextUtils.isEmpty(option.englishName)) {
                        // When an English name exists it follows the local name in full-width
                        // parentheses, for example "Name（English）".
                        holder.nameView.setText(option.lableName + '（' + option.englishName + '）');
                    } else {
                        holder.nameView.setText(option.lableName);
                    }
                    if (!CollectionUtils.isEmpty(option.recommendIndexDescStyle)) {
                        holder.hotView.setVisibility(VISIBLE);
                        HotelUtils.setTagTextInternational(holder.hotView, option.recommendIndexDescStyle);
                    } else {
                        holder.hotView.setVisibility(GONE);
                    }
                    holder.nameView.setTextColor(TextUtils.equals(selectedId, option.lableId) ? getResources().getColor(R.color.main_blue) : getResources().getColor(R.color.main_primary));
                    holder.selectedIcon.setImageResource(TextUtils.equals(selectedId, option.lableId) ? R.drawable.icon_select_common : 0);
                } else {
                    GetFilterForMetroResBody.Tags tags = metroResBody.allTagsList.get(groupIndex);
                    GetHotelSearchTypeResBody.TagInfo tagInfo = tags.tagInfoList.get(position);
                    holder.nameView.setTextColor(TextUtils.equals(selectedId, tagInfo.tagItemId) ? getResources().getColor(R.color.main_blue) : getResources().getColor(R.color.main_primary));
                    holder.selectedIcon.setImageResource(TextUtils.equals(selectedId, tagInfo.tagItemId) ? R.drawable.icon_select_common : 0);
                    if (!TextUtils.isEmpty(tagInfo.tagEnglishName)) {
                        holder.nameView.setText(tagInfo.tagName + '（' + tagInfo.tagEnglishName + '）');
                    } else {
                        holder.nameView.setText(tagInfo.tagName);
                    }
                    // The hot line shows only with text. When a value and a color are both given,
                    // its leading value part is colored by buildHighlightText, with the hint color
                    // as the fallback.
                    if (!TextUtils.isEmpty(tagInfo.hotText)) {
                        holder.hotView.setVisibility(VISIBLE);
                        if (!TextUtils.isEmpty(tagInfo.hotValue) && !TextUtils.isEmpty(tagInfo.hotColor)) {
                            holder.hotView.setText(buildHighlightText(tagInfo.hotText, tagInfo.hotValue, tagInfo.hotColor, getResources().getColor(R.color.main_hint)));
                        } else {
                            holder.hotView.setText(tagInfo.hotText);
                        }
                    } else {
                        holder.hotView.setVisibility(GONE);
                    }
                }
            }
            // Rows are recycled, so every field above is set on each bind in both branches to
            // avoid leftovers from another row.
            holder.itemView.setBackgroundResource(R.drawable.selector_cell_left_blank);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.hotel_filter_item, secondChildList, false));
        }

        @NBSInstrumented
        class TagItemHolder extends RecyclerView.ViewHolder implements OnClickListener {
            TextView nameView, hotView;
            ImageView selectedIcon;

            private TagItemHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.filter_name);
                hotView = (TextView) itemView.findViewById(R.id.filter_hot);
                selectedIcon = (ImageView) itemView.findViewById(R.id.filter_selected);
                itemView.setOnClickListener(this);
            }

            /**
             * Records the clicked item as the selection and updates the distance row before
             * redrawing. The pick takes effect only when confirm is pressed.
             */
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                childIndex = getAdapterPosition();
                boolean disable = true;
                if (filterFragment != null) {
                    GetHotelTopFiltersResBody.LocationArea area = locationAreas.get(areaIndex);
                    GetHotelTopFiltersResBody.LocationTagInfo tagInfo;
                    // The same visibility test the adapter used decides whether childIndex indexes
                    // the area's tags directly or the children of the group at groupIndex.
                    if (childList.getVisibility() == GONE) {
                        tagInfo = area.tagInfoList.get(childIndex);
                    } else {
                        tagInfo = area.tagInfoList.get(groupIndex).tagInfoList.get(childIndex);
                    }
                    selectedId = tagInfo.tagId;
                    selectedLocationTag = tagInfo;
                    // The tag name becomes the distance row's text. Tag type "3" and "7" set the
                    // second and third flags, and the last flag is set only when both latitude and
                    // longitude are present.
                    distanceLayout.updateDisplayText(tagInfo.tagName,
                            TextUtils.equals(tagInfo.tagTypeKey, "3"),
                            TextUtils.equals(tagInfo.tagTypeKey, "7"),
                            !TextUtils.isEmpty(tagInfo.lat) && !TextUtils.isEmpty(tagInfo.lon));
                    // The distance row is enabled unless the tag's isDisableRange is "1".
                    disable = !TextUtils.equals("1", tagInfo.isDisableRange);
                    distanceLayout.setEnabled(disable);
                } else {
                    FilterItem filterItem = filterItems.get(areaIndex);
                    disable = !TextUtils.equals(filterItem.isDisableRange, "1");

                    if (childList.getVisibility() == GONE) {
                        FilterOption option = filterItem.filterOptions.get(childIndex);
                        distanceLayout.updateDisplayText(option.lableName, false, false, false);
                        selectedId = option.lableId;
                        selectedOption = option;
                        // Picking a flat option clears any metro tag, so confirmSelection sends
                        // only one kind.
                        selectedTagInfo = null;
                    } else {
                        GetHotelSearchTypeResBody.TagInfo tagInfo = metroResBody.allTagsList.get(groupIndex).tagInfoList.get(childIndex);
                        distanceLayout.updateDisplayText(tagInfo.tagName, false, false, false);
                        selectedId = tagInfo.tagItemId;
                        selectedTagInfo = tagInfo;
                        // The group's tagsId is written onto the chosen tag inside the stored
                        // response, so applyMetroTag receives the group type with the tag.
                        selectedTagInfo.tagType = metroResBody.allTagsList.get(groupIndex).tagsId;
                        selectedOption = null;
                        // A metro pick always enables the distance row, whatever the filter item's
                        // range flag says.
                        disable = true;
                    }
                    distanceLayout.setEnabled(disable);
                }
                refreshLists();
                NBSEventTraceEngine.onClickEventExit();
            }
        }
    }
}
