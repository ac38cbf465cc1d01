/*
 * Shows a horizontal bar of second-level hotel filter tags and keeps the chosen filters in two
 * maps keyed by tagId. selectedTags holds the filters themselves, and its values are sent to the
 * HTDTopFilterFragment as a fresh list after each change. selectedTagNames holds the label each
 * tag displays. setupPopupView must run first, because it creates the list view, popup window and
 * anchor views that the setters, adapters and dropdown methods use. Tapping a tag either toggles
 * it (actionType "0") or opens a dropdown holding a brand view ("2") or a checkbox list ("1");
 * onFilterChanged or onFilterChangedTracked then record what was picked there. While subFilterList
 * is empty, taps go to the international adapter, which repaints the item and reports the change
 * to an ItemChangeListener.
 */
package com.qualerel.go.project.hotel.widget.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.callback.ItemChangeListener;
import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelListByLonlatReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelListInternationalResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;
import com.qualerel.go.project.hotel.fragment.list.HTDTopFilterFragment;
import com.qualerel.go.project.hotel.query.HotelImageCache;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.widget.BaseFilterView;
import com.qualerel.go.project.hotel.widget.FilterPopupWindow;
import com.qualerel.image.EmptyTarget;
import com.qualerel.image.ImageLoader;
import com.squareup.picasso.Picasso;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.LogUtils;
import com.qualerel.widget.adapter.ArrayDataAdapter;
import com.qualerel.widget.listview.SimulateListView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * contentView, inflater and context are used below but not declared in this class, so they come
 * from BaseFilterView.
 */
@NBSInstrumented
public class HotelSecondFilterView extends BaseFilterView implements View.OnClickListener {

    /**
     * Public flag, set by showDropdown and cleared by resetDropdown or the popup's dismiss
     * listener; it is tracked separately from dropdownExpanded, which the click handler sets
     * itself.
     */
    public boolean filterShowing = false;
    /**
     * Created on the first tap of a brand tag (actionType "2") and reused afterwards, so its
     * loaded brands persist until forceReload is set.
     */
    BrandFilterView brandFilterView;
    /**
     * Created on the first tap of a checkbox-list tag (actionType "1"); it is filled only while
     * hasBrandData is false, so its data loads once.
     */
    BrandCheckboxListView subFilterView;
    private View bottomLineView;
    private TextView anchorText;
    private ImageView anchorImage;
    private FilterPopupWindow popupWindow;
    private SimulateListView listView = null;
    /**
     * tagId of the tag whose dropdown is open, or empty. It lets a second tap on the same tag
     * collapse the dropdown instead of reopening it, and it gates the tracking for tag 98.
     */
    private String currentTagId;
    private TagFilterAdapter tagAdapter;
    /**
     * Set true by the click handler when a dropdown opens. Cleared by the popup's dismiss
     * listener, by dismissDropdown and by the deselect branch of a toggle tap.
     */
    private boolean dropdownExpanded;
    private ItemChangeListener filterListener = null;
    private InternationalFilterAdapter internationalAdapter = null;
    private ArrayList<GetHotelListInternationalResBody.SecondFilterObject> internationalFilters = null;
    /**
     * Ids of the chosen international filters, kept by reference from setInternationalFilters;
     * both the click handler and InternationalFilterAdapter decide selection from it.
     */
    private ArrayList<String> selectedFIds;
    /**
     * When true, the next brand dropdown opening reloads the brand view even if it already has
     * brands; the reload resets it to false.
     */
    private boolean forceReload;

    public HotelSecondFilterView(Context context) {
        super(context);
    }

    /**
     * Packs the ids of the picked entries into one SubFilterInfo whose tagValue is the
     * comma-joined ids. For example, entries with tagIds 11, 12 and 15 under group 3 give tagId
     * "3" and tagValue "11,12,15", and an empty list gives an empty tagValue. The comma is left
     * out for the element whose indexOf equals the last index.
     */
    private GetHotelListByLonlatReqBody.SubFilterInfo buildSubFilterInfo(String tagId,
                                                                         ArrayList<GetHotelTopFiltersResBody.BrandFilterInfo> list) {
        GetHotelListByLonlatReqBody.SubFilterInfo subFilterInfo = new GetHotelListByLonlatReqBody.SubFilterInfo();
        subFilterInfo.tagId = tagId;
        StringBuilder sb = new StringBuilder();
        for (BaseFilterInfo info : list) {
            sb.append(info.tagId);
            if (list.indexOf(info) != list.size() - 1) {
                sb.append(",");
            }
        }
        subFilterInfo.tagValue = sb.toString();
        return subFilterInfo;
    }

    /**
     * Turns a SubFilterInfo's comma-separated tagValue back into display names using the
     * secondFilterList group with the same tagId. For an entry with children it matches child
     * tagIds and uses the child's tagName; for a leaf entry it matches the entry's own tagId and
     * uses the name of its first tagSubInfo, so such entries need at least one. For example,
     * tagValue "11,12" matching children A and B builds "A,B,", which is cut to "A,B". The result
     * is "" when no group matches, the value is empty or no id is found.
     */
    private String buildTagNames(GetHotelListByLonlatReqBody.SubFilterInfo subFilterInfo) {
        String tagNames = "";
        StringBuilder sb = new StringBuilder();
        for (GetHotelTopFiltersResBody.SecondFilterList secondFilter : secondFilterList) {
            if (TextUtils.equals(secondFilter.tagId, subFilterInfo.tagId)) {
                String tagValue = subFilterInfo.tagValue;
                if (!TextUtils.isEmpty(tagValue)) {
                    String[] values;
                    if (!tagValue.contains(",")) {
                        values = new String[]{tagValue};
                    } else {
                        values = tagValue.split(",");
                    }
                    for (int i = 0; i < values.length; i++) {
                        String value = values[i];
                        for (GetHotelTopFiltersResBody.BrandFilterInfo brandFilterInfo : secondFilter
                                .tagInfoList) {
                            if (!CollectionUtils.isEmpty(brandFilterInfo.tagInfoList)) {
                                //子tag
                                for (GetHotelTopFiltersResBody.BrandFilterInfo subBrandFilterInfo :
                                        brandFilterInfo.tagInfoList) {

                                    if (TextUtils.equals(subBrandFilterInfo.tagId, value)) {
                                        sb.append(subBrandFilterInfo.tagName);
                                        sb.append(",");
                                    }
                                }
                            } else if (TextUtils.equals(value, brandFilterInfo.tagId)) {
                                //父tag
                                sb.append(brandFilterInfo.tagSubInfo.get(0).tagName);
                                sb.append(",");
                            }
                        }
                    }
                    tagNames = sb.toString();
                    // lastIndexOf removes only the trailing comma; the commas between names stay.
                    if (tagNames.contains(",")) {
                        tagNames = tagNames.substring(0, tagNames.lastIndexOf(","));
                    }
                }
            }
        }
        return tagNames;
    }

    /**
     * Builds the view tree and the popup and wires up tap handling. Every method that touches
     * listView, popupWindow, bottomLineView or the anchor views depends on this having run first.
     */
    public void setupPopupView(View popupView) {
        contentView = inflater.inflate(R.layout.hotel_list_filter_sec_layout, null);
        bottomLineView = contentView.findViewById(R.id.v_bottom_line);
        listView = (SimulateListView) contentView.findViewById(R.id.sec_simulate_listview);
        listView.setOrientation(LinearLayout.HORIZONTAL);
        // If both adapters already exist, the tag adapter is set second and wins.
        if (internationalAdapter != null) {
            listView.setAdapter(internationalAdapter);
        }
        if (tagAdapter != null) {
            listView.setAdapter(tagAdapter);
        }
        popupWindow = new FilterPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // Runs whenever the popup closes, whether through resetDropdown, dismissDropdown or the
        // window itself, so the expanded state, the open tag id, the filterShowing flag and the
        // bottom line are all reset in one place.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (tagAdapter != null) {
                    tagAdapter.notifyDataSetChanged();
                }
                bottomLineView.setVisibility(View.GONE);
                dropdownExpanded = false;
                currentTagId = "";
                filterShowing = false;
                notifyTagAdapterChanged();
            }
        });
        anchorText = (TextView) contentView.findViewById(R.id.tv_hotel_anchor);
        anchorImage = (ImageView) contentView.findViewById(R.id.iv_anchor);
        listView.setOnItemClickListener(new SimulateListView.OnItemClickListener() {
            @Override
            public void onItemClick(SimulateListView parent, View itemView, int position, long id) {
                // Taps are ignored after setClickEnabled(false). A non-empty subFilterList selects
                // the tag path; otherwise the international adapter handles the tap.
                if (clickEnabled) {
                    if (!CollectionUtils.isEmpty(subFilterList)) {
                        BrandFilterItemView tagView = (BrandFilterItemView) itemView;
                        GetHotelListByLonlatReqBody.SubFilterInfo subFilterInfo = subFilterList
                                .get(position);
                        if (TextUtils.equals(subFilterInfo.actionType, "0")) {
                            // 如果事件类型为筛选
                            if (selectedTagNames.containsKey(subFilterInfo.tagId)) {
                                // 取消选中效果
                                if (!TextUtils.isEmpty(subFilterInfo.tagNormalIcon)) {
                                    TrackManager.getInstance(context).trackActivity((Activity) context,
                                            "f_1036", "quxiaoyanxuan");
                                    tagView.setIconTitle(false, subFilterInfo.tagNormalIcon);
                                } else {
                                    TrackManager.getInstance(context).trackActivity((Activity) context,
                                            "f_1036",
                                            TrackManager.joinParams("erjishaixuan", "取消",
                                                    subFilterInfo.tagName));
                                    tagView.setTitleState(subFilterInfo.tagName, false, false);
                                }
                                // Deselecting keeps the tag in selectedTags with tagValue "0"
                                // instead of removing it, so the next list sent to the fragment
                                // still carries the tag, now switched off. A tag present in
                                // selectedTagNames must also be in selectedTags, or the lookup
                                // below returns null.
                                selectedTagNames.remove(subFilterInfo.tagId);
                                GetHotelListByLonlatReqBody.SubFilterInfo selectedTag =
                                        selectedTags.get(subFilterInfo.tagId);
                                selectedTag.tagValue = "0";
                                selectedTags.put(subFilterInfo.tagId, selectedTag);
                                // The fragment refreshes only for tags that have filter tips,
                                // matching the notifyListParams call made when such a tag is
                                // selected.
                                if (filterFragment != null) {
                                    if (!TextUtils.isEmpty(subFilterInfo.tagFilterTips)) {
                                        filterFragment.refreshList();
                                    }
                                    filterFragment.removeSubFilter(subFilterInfo);
                                }
                                // Toggling a tag also closes any open dropdown. Here
                                // dropdownExpanded is cleared directly instead of waiting for the
                                // dismiss listener.
                                if (dropdownExpanded) {
                                    tagAdapter.notifyDataSetChanged();
                                    resetDropdown();
                                    dropdownExpanded = false;
                                }
                                notifyFilterFragment();
                            } else {
                                // 显示选中效果
                                if (!TextUtils.isEmpty(subFilterInfo.tagSelectedIcon)) {
                                    TrackManager.getInstance(context).trackActivity((Activity) context,
                                            "f_1036", "xuanzeyanxuan");
                                    tagView.setIconTitle(true, subFilterInfo.tagSelectedIcon);
                                } else {
                                    TrackManager.getInstance(context).trackActivity((Activity) context,
                                            "f_1036",
                                            TrackManager.joinParams("erjishaixuan", "选中",
                                                    subFilterInfo.tagName));
                                    tagView.setTitleState(subFilterInfo.tagName, true, false);
                                }
                                selectedTagNames.put(subFilterInfo.tagId, subFilterInfo.tagName);
                                // The value "1" is written onto the list's own SubFilterInfo
                                // object, and that same object is stored in selectedTags, so later
                                // reads of subFilterList see it as selected.
                                subFilterInfo.tagValue = "1";
                                selectedTags.put(subFilterInfo.tagId, subFilterInfo);
                                if (filterFragment != null && !TextUtils.isEmpty(subFilterInfo.tagFilterTips)) {
                                    filterFragment.notifyListParams(subFilterInfo.tagId, subFilterInfo.tagFilterTips);
                                }
                                //删除角标
                                if (tagView.hasDiscountMarker()) {
                                    tagView.removeDiscountMarker(subFilterInfo.cornerMark.cornerMarkId);
                                }
                                if (dropdownExpanded) {
                                    tagAdapter.notifyDataSetChanged();
                                    resetDropdown();
                                }
                                notifyFilterFragment();
                            }

                        } else {
                            // A second tap on the tag whose dropdown is open collapses it.
                            // resetDropdown dismisses the popup, and the dismiss listener then
                            // clears dropdownExpanded.
                            if (dropdownExpanded && TextUtils.equals(currentTagId, subFilterInfo.tagId)) {
                                tagView.updateUnselectedState();
                                resetDropdown();
                                if (TextUtils.equals(subFilterInfo.actionType, "2")) {
                                    TrackManager.getInstance(context).trackActivity((BaseActivity) context,
                                            "f_1036", "pinpaishouqi");
                                }
                            } else {
                                if (dropdownExpanded) {
                                    // 如果其他选项是展开的
                                    tagAdapter.notifyDataSetChanged();
                                    resetDropdown();
                                }
                                // The dropdown opens only if a secondFilterList group has this
                                // tag's tagId and the actionType is "1" or "2". Otherwise the tap
                                // only closes whatever other dropdown was open.
                                if (!CollectionUtils.isEmpty(secondFilterList)) {
                                    for (GetHotelTopFiltersResBody.SecondFilterList secondFilter :
                                            secondFilterList) {
                                        if (TextUtils.equals(subFilterInfo.tagId, secondFilter.tagId)) {
                                            if (TextUtils.equals(subFilterInfo.actionType, "2")) {
                                                //品牌全部
                                                if (brandFilterView == null) {
                                                    brandFilterView = new BrandFilterView(context);
                                                    brandFilterView.setupView(HotelSecondFilterView.this);
                                                    brandFilterView.setBackContext(HotelSecondFilterView.this);
                                                }
                                                // The brand view is refilled only when it is empty
                                                // or after forceReload (set by updateBrand or
                                                // setForceReload). The flag is then cleared so later
                                                // openings reuse the loaded brands, while the
                                                // current selections are applied on every opening.
                                                if (!brandFilterView.hasBrands() || forceReload) {
                                                    brandFilterView.setBrands(secondFilter.tagInfoList,
                                                            secondFilter.tagId, subFilterInfo.tagName);
                                                    forceReload = false;
                                                }
                                                brandFilterView.setSelectedValue(selectedSubFilters);
                                                popupWindow.setContentView(brandFilterView);
                                                TrackManager.getInstance(context).trackActivity((BaseActivity) context,
                                                        "f_1036", "pinpaizhankai");
                                                dropdownExpanded = true;
                                                tagView.updateSelectedState();
                                                showDropdown(subFilterInfo.tagId);
                                            } else if (TextUtils.equals(subFilterInfo.actionType, "1")) {
                                                //二级层级选择
                                                if (subFilterView == null) {
                                                    subFilterView = new BrandCheckboxListView(context);
                                                    subFilterView.init(HotelSecondFilterView.this);
                                                    subFilterView.setBackContext(HotelSecondFilterView.this);
                                                }
                                                // Unlike the brand view, this view is filled once
                                                // and never reloaded; only its selected state and
                                                // the hidden filters are refreshed on each opening.
                                                if (!subFilterView.hasBrandData()) {
                                                    subFilterView.setData(secondFilter.tagInfoList,
                                                            secondFilter.tagId, subFilterInfo.tagName);
                                                }
                                                subFilterView.updateSelectedFilters(selectedSubFilters,
                                                        subFilterInfo.tagId);
                                                if (!HotelUtils.isEmptyList(unshowFilters)) {
                                                    subFilterView.setUnshowFilters(unshowFilters);
                                                }
                                                popupWindow.setContentView(subFilterView);
                                                dropdownExpanded = true;
                                                tagView.updateSelectedState();
                                                showDropdown(subFilterInfo.tagId);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // The adapter is not notified. The item view is repainted in place, and
                        // the listener receives the fId, the new selected state and the position.
                        // Nothing here edits selectedFIds, so the branch a repeat tap takes
                        // depends on that shared list being updated by its owner.
                        if (internationalAdapter != null) {
                            GetHotelListInternationalResBody.SecondFilterObject fObject =
                                    (GetHotelListInternationalResBody.SecondFilterObject) internationalAdapter
                                            .getItem(position);
                            BrandFilterItemView tagView = (BrandFilterItemView) itemView;
                            tagView.setTagInfo(fObject.fId, fObject.fName);
                            if (!selectedFIds.contains(fObject.fId)) {
                                tagView.setTitleState(fObject.fName, true, false);
                                if (filterListener != null) {
                                    filterListener.onItemChanged(fObject.fId, true, position);
                                }
                            } else {
                                tagView.setTitleState(fObject.fName, false, false);
                                if (filterListener != null) {
                                    filterListener.onItemChanged(fObject.fId, false, position);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public void setFilterListener(ItemChangeListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Tags 97, 98 and 101 are dropped from selectedTags, while any other tag is kept with tagValue
     * "0". In every case the tag's label is removed. Neither the adapter nor the fragment is
     * notified here.
     */
    public void clearSelection(String tagId) {
        if (selectedTags.keySet().contains(tagId)) {
            if (TextUtils.equals(tagId, "97")) {
                selectedTags.remove(tagId);
            } else if (TextUtils.equals(tagId, "98")) {
                selectedTags.remove(tagId);
            } else if (TextUtils.equals(tagId, "101")) {
                selectedTags.remove(tagId);
            } else {
                selectedTags.get(tagId).tagValue = "0";
            }
        }
        Collection<GetHotelListByLonlatReqBody.SubFilterInfo> subFilterInfos = selectedTags.values();
        ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo> list = new ArrayList<>();
        list.addAll(subFilterInfos);
        selectedTagNames.remove(tagId);
    }

    /**
     * Records the result of a dropdown selection. An empty list means everything under tagId was
     * unchecked, so the tag leaves selectedTags and its entry leaves selectedSubFilters. Otherwise
     * the picks replace any earlier entry as one comma-joined SubFilterInfo, and tagName becomes
     * the tag's label. The adapter and the fragment are updated afterwards.
     */
    public void onFilterChanged(String tagId, String tagName, ArrayList<GetHotelTopFiltersResBody
            .BrandFilterInfo> list) {
        if (filterFragment != null) {
            filterFragment.setCustomKeyword(tagName);
        }
        if (CollectionUtils.isEmpty(list)) {
            // 已全部取消
            selectedTags.remove(tagId);
            int indexToRemove = -1;
            // The loop keeps the index of the last matching entry; for example, tagIds [5, 7] with
            // tagId "7" give 1. selectedTagNames is cleared only when a match exists, so a tagId
            // with no entry keeps its label.
            if (!CollectionUtils.isEmpty(selectedSubFilters)) {
                for (GetHotelListByLonlatReqBody.SubFilterInfo info : selectedSubFilters) {
                    indexToRemove = TextUtils.equals(info.tagId, tagId) ? selectedSubFilters
                            .indexOf(info) : indexToRemove;
                }
                if (indexToRemove != -1) {
                    selectedSubFilters.remove(indexToRemove);
                    selectedTagNames.remove(tagId);
                }
            }
            if (filterFragment != null) {
                filterFragment.resetFilterState();
            }
        } else {
            GetHotelListByLonlatReqBody.SubFilterInfo subFilterInfo =
                    buildSubFilterInfo(tagId, list);
            selectedTags.put(tagId, subFilterInfo);
            selectedTagNames.put(tagId, tagName);
        }
        if (tagAdapter != null) {
            tagAdapter.notifyDataSetChanged();
        }
        notifyFilterFragment();
    }

    /**
     * Does the same bookkeeping as onFilterChanged and adds a tracking event for each outcome. It
     * leaves the fragment's keyword and filter state alone, and it loops over selectedSubFilters
     * without an empty check, so setFilterData must have supplied a non-null list first.
     */
    public void onFilterChangedTracked(String tagId, String tagName, ArrayList<GetHotelTopFiltersResBody
            .BrandFilterInfo> list) {
        if (CollectionUtils.isEmpty(list)) {
            // 已全部取消
            selectedTags.remove(tagId);
            int indexToRemove = -1;
            for (GetHotelListByLonlatReqBody.SubFilterInfo info : selectedSubFilters) {
                indexToRemove = TextUtils.equals(info.tagId, tagId) ? selectedSubFilters
                        .indexOf(info) : indexToRemove;
            }
            TrackManager.getInstance(context).trackActivity((BaseActivity) context, "f_1036",
                    TrackManager.joinParams(new String[]{"3090"}));

            if (indexToRemove != -1) {
                selectedSubFilters.remove(indexToRemove);
                selectedTagNames.remove(tagId);
            }
        } else {
            GetHotelListByLonlatReqBody.SubFilterInfo subFilterInfo =
                    buildSubFilterInfo(tagId, list);
            selectedTags.put(tagId, subFilterInfo);
            selectedTagNames.put(tagId, tagName);
            // The event parameters carry the number of picked entries and the tag name.
            TrackManager.getInstance(context).trackActivity((BaseActivity) context, "f_1036",
                    TrackManager.joinParams(new String[]{"youhuibq", String.valueOf(list.size()), tagName}));
        }
        if (tagAdapter != null) {
            tagAdapter.notifyDataSetChanged();
        }
        notifyFilterFragment();
    }

    /**
     * Sends a new ArrayList of selectedTags' values, so the fragment's list is separate from the
     * map, though the SubFilterInfo objects are shared. filterFragment is used without a null
     * check, so setFilterFragment must be called before any selection change.
     */
    private void notifyFilterFragment() {
        Collection<GetHotelListByLonlatReqBody.SubFilterInfo> subFilterInfos = selectedTags.values();
        ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo> list = new ArrayList<>();
        list.addAll(subFilterInfos);
        filterFragment.setSubFilters(list);
    }

    public void setUnshowFilters(ArrayList<GetHotelTopFiltersResBody.BrandFilterInfo> unshowFilters) {
        this.unshowFilters = unshowFilters;
    }

    /**
     * The first call creates the adapter and attaches it to listView, so setupPopupView must
     * already have run; later calls only swap the data.
     */
    public void setInternationalFilters(ArrayList<GetHotelListInternationalResBody
            .SecondFilterObject> filterObjects, ArrayList<String> selectedFIds) {
        this.selectedFIds = selectedFIds;
        this.internationalFilters = filterObjects;
        if (internationalAdapter == null) {
            internationalAdapter = new InternationalFilterAdapter();
            internationalAdapter.setData(internationalFilters);
            listView.setAdapter(internationalAdapter);
        } else {
            internationalAdapter.setData(internationalFilters);
        }
    }

    /**
     * 品牌已在别处选定（列表推荐的品牌），下次展开品牌下拉时按新条件重新载入
     */
    public void updateBrand(String brandValue) {
        // Affects only the brand view (actionType "2"); the checkbox-list view keeps its data.
        forceReload = true;
    }

    public void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    /**
     * Shows the anchor text and image at full opacity, then after 500 ms fades them to transparent
     * over the platform's long animation time. Visibility stays VISIBLE after the fade, so
     * isAnchorShowing keeps returning true until hideAnchor runs.
     */
    public void fadeOutAnchor() {
        if (anchorText != null) {
            anchorText.setVisibility(View.VISIBLE);
            anchorText.setAlpha(1f);
            anchorText.animate().setDuration(context.getResources().getInteger(android.R.integer
                    .config_longAnimTime)).setStartDelay(500).alpha(0f);
        }
        if (anchorImage != null) {
            anchorImage.setVisibility(View.VISIBLE);
            anchorImage.setAlpha(1f);
            anchorImage.animate().setDuration(context.getResources().getInteger(android.R.integer
                    .config_longAnimTime)).setStartDelay(500).alpha(0f);
        }
    }

    /**
     * anchorText exists only after setupPopupView has run.
     */
    public void setAnchorText(String title) {
        anchorText.setText(title);
    }

    /**
     * Dropdown groups from the top-filters response, matched to bar tags by tagId. The click
     * handler reads them to fill dropdowns, and buildTagNames reads them to label selected tags.
     */
    ArrayList<GetHotelTopFiltersResBody.SecondFilterList> secondFilterList;
    /**
     * Selections supplied by setFilterData. TagFilterAdapter takes each tag's selected state and
     * label from this list, and the dropdown callbacks remove cleared entries from it.
     */
    ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo> selectedSubFilters;
    public void setSecondFilterList(ArrayList<GetHotelTopFiltersResBody.SecondFilterList> secondFilterList) {
        this.secondFilterList = secondFilterList;
    }

    /**
     * Tags shown on the bar. It starts empty, and while it is empty the click handler takes the
     * international path.
     */
    ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo> subFilterList = new ArrayList<>();
    private HTDTopFilterFragment filterFragment;
    /**
     * Handed to the checkbox-list view each time it opens, when non-empty.
     */
    ArrayList<GetHotelTopFiltersResBody.BrandFilterInfo>  unshowFilters;
    private boolean clickEnabled = true;

    /**
     * URLs of the icons being fetched for the first tag that has both icons. The image targets
     * read these fields, so they must match the requests in flight.
     */
    private String selectedIconUrl;
    private String normalIconUrl;


    /**
     * Toggle tags (actionType "0") enter selectedTags only when their tagValue is "1", while
     * dropdown tags enter whatever their value. Existing entries in selectedTags are not cleared,
     * and an incoming entry with the same tagId overwrites the old one.
     */
    public void setFilterData(ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo> list, ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo> selectedSubFilterList) {
        this.subFilterList = list;
        this.selectedSubFilters = selectedSubFilterList;
        if (!CollectionUtils.isEmpty(selectedSubFilters)) {
            for (GetHotelListByLonlatReqBody.SubFilterInfo subFilterInfo : selectedSubFilters) {
                // Because && binds tighter than ||, this reads as (toggle and value "1") or not a
                // toggle.
                if(TextUtils.equals(subFilterInfo.actionType,"0")&&TextUtils.equals(subFilterInfo.tagValue,"1")||!TextUtils.equals(subFilterInfo.actionType,"0")) {
                    selectedTags.put(subFilterInfo.tagId, subFilterInfo);
                }
            }
        }
        boolean hasYanxuan = false;
        // With an empty subFilterList nothing is refreshed, so the tag adapter is neither created
        // nor given the new data.
        if(!CollectionUtils.isEmpty(subFilterList)){
            for (GetHotelListByLonlatReqBody.SubFilterInfo info:subFilterList){
                if(!TextUtils.isEmpty(info.tagNormalIcon)&&!TextUtils.isEmpty(info.tagSelectedIcon)){
                    hasYanxuan = true;
                    LogUtils.error("filter","has yanxuan");
                    //如果有图片，判断图片是否缓存
                    //如果缓存了，设置上，如果没缓存，异步显示，缓存后再次设置
                    if(HotelImageCache.getInstance().isFileCached(info.tagNormalIcon)&&HotelImageCache.getInstance().isFileCached(info.tagSelectedIcon)){
                        LogUtils.error("filter","has yanxuan picture has cahced to file");
                        refreshTagAdapter();
                    }else{
                        LogUtils.error("filter","has yanxuan picture no cahce");
                        selectedIconUrl = info.tagSelectedIcon;
                        normalIconUrl = info.tagNormalIcon;
                        if(!HotelImageCache.getInstance().isFileCached(info.tagSelectedIcon)){
                            ImageLoader.getInstance().loadInto(selectedIconUrl,selectedIconTarget);
                        }
                        if (!HotelImageCache.getInstance().isFileCached(info.tagNormalIcon)) {
                            ImageLoader.getInstance().loadInto(normalIconUrl, normalIconTarget);
                        }
                    }
                    // Only the first item carrying both icons is checked. While its icons are not
                    // yet cached, the adapter is not refreshed here; the image targets do it once
                    // both bitmaps are available, or when one of them fails to load.
                    break;
                }
            }
            if(!hasYanxuan){
                LogUtils.error("filter","no yanxuan");
                refreshTagAdapter();
            }
        }
    }


    /**
     * On success the bitmap goes into the memory cache before bothIconsCached is checked, so
     * whichever of two pending bitmaps arrives second finds both cached and triggers the refresh.
     * If only the selected icon was missing, its arrival alone triggers the refresh, because the
     * normal icon is already on disk. The bitmap is written to file after the check.
     */
    private EmptyTarget selectedIconTarget = new EmptyTarget(){
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            super.onBitmapLoaded(bitmap, from);
            LogUtils.error("filter","has yanxuan picture load complete");
            HotelImageCache.getInstance().putMemoryBitmap(selectedIconUrl,bitmap);
            if (bothIconsCached(selectedIconUrl, normalIconUrl)) {
                refreshTagAdapter();
            }
            HotelImageCache.getInstance().saveBitmap(selectedIconUrl, bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // A failed icon does not keep the other tags off the bar.
            refreshTagAdapter();
        }
    };

    /**
     * Does the same job as selectedIconTarget for the normal-state icon, including refreshing on
     * failure so the bar still appears.
     */
    private EmptyTarget normalIconTarget = new EmptyTarget(){

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            super.onBitmapLoaded(bitmap, from);
            HotelImageCache.getInstance().putMemoryBitmap(normalIconUrl,bitmap);
            if (bothIconsCached(selectedIconUrl, normalIconUrl)) {
                refreshTagAdapter();
            }
            HotelImageCache.getInstance().saveBitmap(normalIconUrl, bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            refreshTagAdapter();
        }
    };

    /**
     * An icon counts as cached if it is on disk or in the memory cache; the memory check covers
     * bitmaps that have loaded but whose file save comes later.
     */
    private boolean bothIconsCached(String selectedIconUrl, String normalIconUrl) {
        boolean selectedCached = HotelImageCache.getInstance().isFileCached(selectedIconUrl) || HotelImageCache.getInstance().hasMemoryBitmap(selectedIconUrl);
        boolean normalCached = HotelImageCache.getInstance().isFileCached(normalIconUrl) || HotelImageCache.getInstance().hasMemoryBitmap(normalIconUrl);
        return selectedCached && normalCached;

    }

    /**
     * Creates the tag adapter on first use and attaches it to listView, so setupPopupView must run
     * before filter data arrives.
     */
    private void refreshTagAdapter() {
        if (tagAdapter == null) {
            tagAdapter = new TagFilterAdapter();
            tagAdapter.setData(subFilterList);
            listView.setAdapter(tagAdapter);
        } else {
            tagAdapter.setData(subFilterList);
        }
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }


    /**
     * This is the only way tag 97 gets a label, because TagFilterAdapter never writes one for 97
     * and skips buildTagNames for it.
     */
    public void setSpecialTagName(String name) {
        selectedTagNames.put("97",name);
    }

    /**
     * Only visibility is checked, not alpha, so a faded-out anchor still counts as showing.
     */
    public boolean isAnchorShowing() {
        return anchorText!=null&&anchorText.getVisibility()==View.VISIBLE;
    }

    /**
     * Any pending fade is cancelled before the views are hidden, so it does not go on animating
     * them.
     */
    public void hideAnchor() {
        if(anchorText!=null){
            anchorText.animate().cancel();
            anchorText.setVisibility(View.GONE);
        }
        if(anchorImage!=null){
            anchorImage.animate().cancel();
            anchorImage.setVisibility(View.GONE);
        }
    }

    public void setFilterFragment(HTDTopFilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    /**
     * Binds each tag from subFilterList directly rather than from the adapter's own data;
     * refreshTagAdapter always hands it that same list.
     */
    private class TagFilterAdapter extends ArrayDataAdapter<GetHotelListByLonlatReqBody.SubFilterInfo> {

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            BrandFilterItemView tagView;
            boolean selected;
            if (view == null) {
                tagView = new BrandFilterItemView(context);
                view = tagView;
            } else {
                tagView = (BrandFilterItemView) view;
            }
            GetHotelListByLonlatReqBody.SubFilterInfo subFilterInfo = subFilterList.get(i);
            tagView.setTagInfo(subFilterInfo.tagId, subFilterInfo.tagName);
            tagView.setDiscountMarker(subFilterInfo.cornerMark);
            String tagNames = subFilterInfo.tagName;
            // For tag 100, every bind makes the fragment either update its list params or refresh,
            // so each notifyDataSetChanged repeats that call.
            if (filterFragment != null && (TextUtils.equals(subFilterInfo.tagId, "100"))) {
                if (!TextUtils.isEmpty(subFilterInfo.tagFilterTips)) {
                    filterFragment.notifyListParams(subFilterInfo.tagId, subFilterInfo.tagFilterTips);
                } else {
                    filterFragment.refreshList();
                }
            }
            // hasData and the label come from the first selectedSubFilters entry with the same
            // tagId. For a dropdown tag with a value such as "11,12", the label becomes the names
            // from buildTagNames, such as "A,B", and is stored in selectedTagNames. A toggle tag
            // counts as selected only when its value is "1".
            boolean hasData = false;
            if (!CollectionUtils.isEmpty(selectedSubFilters)) {
                for (GetHotelListByLonlatReqBody.SubFilterInfo info : selectedSubFilters) {
                    if (TextUtils.equals(info.tagId, subFilterInfo.tagId)) {
                        // 如果事件类型不为筛选
                        if (!TextUtils.isEmpty(info.tagValue) && !TextUtils.equals(info.actionType, "0")) {
                            if (!HotelUtils.isEmptyList(secondFilterList) && !TextUtils.equals(info
                                    .tagId, "97")) {
                                tagNames = buildTagNames(info);
                            }
                        }
                        // 事件类型不为筛选，或为筛选且值为1时，视为有值
                        if (TextUtils.equals(info.actionType, "0") && TextUtils.equals(info.tagValue,
                                "1") || !TextUtils.equals(info.actionType, "0")) {
                            hasData = true;
                        }
                        if(hasData&&!TextUtils.isEmpty(tagNames)&&!TextUtils.equals(subFilterInfo.tagId,"97")){
                            selectedTagNames.put(subFilterInfo.tagId,tagNames);
                        }
                        break;
                    }
                }
            }

            // A label in selectedTagNames wins over the tag's own name, whether it came from a
            // tap, a dropdown callback, setSpecialTagName or the lookup above.
            String showTxt = subFilterInfo.tagName;
            if (selectedTagNames.containsKey(subFilterInfo.tagId)) {
                showTxt = selectedTagNames.get(subFilterInfo.tagId);
            }
            // Views are reused across positions, so each one is reset to unselected before being
            // styled for this tag.
            tagView.updateUnselectedState();
            selected = hasData;
            // Tags that have a selected icon show an image instead of text. The last setTitleState
            // argument is true for dropdown tags (actionType other than "0").
            if (!TextUtils.isEmpty(subFilterInfo.tagSelectedIcon)) {
                String iconUrl = selected ? subFilterInfo.tagSelectedIcon : subFilterInfo.tagNormalIcon;
                tagView.setIconTitle(selected, iconUrl);
            } else {
                tagView.setTitleState(showTxt, selected, !TextUtils.equals(subFilterInfo.actionType, "0"));
            }
            tagView.setGravity(Gravity.CENTER);
            return view;
        }

    }

    /**
     * Reads selection from selectedFIds on every bind, so after notifyDataSetChanged the items
     * reflect that list's current contents.
     */
    private class InternationalFilterAdapter extends ArrayDataAdapter<GetHotelListInternationalResBody
            .SecondFilterObject> {

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            BrandFilterItemView tagView;
            GetHotelListInternationalResBody.SecondFilterObject fObject =
                    (GetHotelListInternationalResBody.SecondFilterObject) getItem(i);
            if (view == null) {
                tagView = new BrandFilterItemView(context);
                view = tagView;
            } else {
                tagView = (BrandFilterItemView) view;
            }
            tagView.setTagInfo(fObject.fId, fObject.fName);
            tagView.setTitleState(fObject.fName, selectedFIds.contains(fObject.fId), false);
            tagView.setGravity(Gravity.CENTER);
            return view;
        }
    }

    /**
     * Opens the popup below the bar with whatever content view was set last, so callers set the
     * content first. It does not set dropdownExpanded; callers manage that flag. Tag 98 also logs
     * an event.
     */
    public void showDropdown(String tagId) {
        currentTagId = tagId;
        bottomLineView.setVisibility(View.VISIBLE);
        filterShowing = true;
        popupWindow.showAsDropDown(listView);
        if (context != null && TextUtils.equals("98", tagId)) {
            TrackManager.getInstance(context).trackActivity((Activity) context, "f_1036", "youhui_zk");
        }
    }

    /**
     * Dismisses the popup only when dropdownExpanded is true, but always refreshes the adapter so
     * the tags repaint their selection state.
     */
    public void dismissDropdown() {
        if (popupWindow != null && dropdownExpanded) {
            popupWindow.dismiss();
            dropdownExpanded = false;
        }
        if (tagAdapter != null) {
            tagAdapter.notifyDataSetChanged();
        }
    }

    public void notifyTagAdapterChanged() {
        if (tagAdapter != null) {
            tagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Logs the tag 98 event before currentTagId is cleared, which is why it comes first. The popup
     * is dismissed without any check, and dropdownExpanded is left to the dismiss listener, which
     * Android runs only if the window was showing.
     */
    public void resetDropdown() {
        if (context != null && TextUtils.equals("98", currentTagId)) {
            TrackManager.getInstance(context).trackActivity((Activity) context, "f_1036", "youhui_sq");
        }
        currentTagId = "";
        filterShowing = false;
        bottomLineView.setVisibility(View.GONE);
        popupWindow.dismiss();
    }

    /**
     * Label per tagId shown on the bar, filled by taps, the dropdown callbacks, setSpecialTagName
     * and TagFilterAdapter.
     */
    ArrayMap<String, String> selectedTagNames = new ArrayMap<>();
    /**
     * Filters per tagId that are forwarded to the fragment. A switched-off toggle tag stays here
     * with tagValue "0", while fully cleared dropdown tags are removed.
     */
    ArrayMap<String, GetHotelListByLonlatReqBody.SubFilterInfo> selectedTags = new ArrayMap<>();

    /**
     * Any click routed to this listener closes an open dropdown; the NBSEventTraceEngine enter and
     * exit calls bracket the handling.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dismissDropdown();
        NBSEventTraceEngine.onClickEventExit();
    }

}
