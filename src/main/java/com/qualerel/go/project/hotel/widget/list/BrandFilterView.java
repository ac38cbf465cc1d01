/*
 * A drop-down panel for picking hotel brands, grouped into sections, with a side index and clear
 * and confirm buttons. setupView inflates the layout and must run before setBrands, which loads
 * the groups; setSelectedValue then restores earlier picks from the comma-separated tag ids in a
 * request filter. Every tag tap goes through updateSelection, which writes into selectedMap; the
 * group with id "0" is the default group, and a tag also listed in another group is kept in sync
 * between the two. On confirm, getChosenBrands flattens selectedMap into one list, and the list
 * and its comma-joined names are handed to the HotelSecondFilterView callback.
 */
package com.qualerel.go.project.hotel.widget.list;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.adapter.ObjectListAdapter;
import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelListByLonlatReqBody.SubFilterInfo;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody.BrandFilterInfo;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.widget.adapter.HeadFootAdapter;
import com.qualerel.widget.gridview.NoScrollGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BrandFilterView extends LinearLayout {
    private BrandListAdapter adapter;
    /**
     * Maps a group's tagId to the tags picked in it; key "0" holds the default group. Absent and
     * empty entries both mean nothing is picked in that group.
     */
    private HashMap<String, ArrayList<BrandFilterInfo>> selectedMap = new HashMap<>();
    /**
     * The same list instance is given to BrandListAdapter, so setBrands clears and refills it in
     * place rather than replacing it.
     */
    ArrayList<BrandFilterInfo> brandList = new ArrayList<>();
    HotelSecondFilterView callback;
    private ListView listView;
    private BrandLeftView leftView;
    private Context context;
    private String filterId;
    private String defaultText;

    public BrandFilterView(Context context) {
        super(context);
        this.context = context;
    }

    //根据brandList中查找tagName
    private String getTagName(String tagName) {
        // Returns an empty string when no group has that id.
        String name = "";
        for (BrandFilterInfo level1 : brandList) {
            if (TextUtils.equals(level1.tagId, tagName)) {
                name = level1.tagName;
                break;
            }
        }
        return name;
    }

    //用逗号拼接tagName
    private String joinTagNames(ArrayList<BrandFilterInfo> tagList) {
        // Names are joined with a comma after each one and the last comma is cut off, so ["A",
        // "B"] gives "A,B" and an empty list gives "".
        StringBuilder strBuilder = new StringBuilder(); //用于拼接字符串
        for (BaseFilterInfo level2 : tagList) {
            strBuilder.append(level2.tagName).append(",");
        }
        String tempStr = strBuilder.toString();
        return TextUtils.isEmpty(tempStr) ? "" : tempStr.substring(0, tempStr.length() - 1);
    }

    //更新Tag样式
    private void updateTagStyle(TextView tagView, boolean isSelected) {
        if (isSelected) {
            tagView.setBackgroundResource(R.drawable.btn_filter_common_selected);
            tagView.setTextColor(context.getResources().getColor(R.color.main_blue));
        } else {
            tagView.setBackgroundResource(R.color.bottom_bg);
            tagView.setTextColor(context.getResources().getColor(R.color.main_secondary));
        }
    }


    //切换某组中tag的选中状态
    private void updateSelection(String groupId, ArrayList<BrandFilterInfo> selected, BrandFilterInfo data) {
        // The tag with id "-1" is exclusive within its group: picking it drops every other pick in
        // the group and removes this group's children from the default group's picks, and tapping
        // it again only deselects it.
        if (TextUtils.equals("-1", data.tagId)) {
            if (containsTag(selected, data.tagId)) {
                removeTag(selected, data.tagId);
            } else {
                selected.clear();
                addToList(selected, data);
                clearGroupChildren(groupId);
            }
        } else {
            // Any other tag first drops a picked "-1" tag, then toggles itself, so the two kinds
            // never stay picked together.
            removeAllOption(selected);
            // toggle 选择项
            if (containsTag(selected, data.tagId)) {
                removeTag(selected, data.tagId);
            } else {
                addToList(selected, data);
            }
        }
        // Putting the list back makes selectedMap refer to the caller's list; when called from
        // BrandTagAdapter, the map then shares that adapter's list.
        selectedMap.put(groupId, selected);
    }

    private void addToList(ArrayList<BrandFilterInfo> list, BrandFilterInfo data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(data);
    }

    /**
     * Appends every child of the matching group except the "-1" tag. getChosenBrands uses it to
     * turn a picked "-1" tag into the group's whole set of tags.
     */
    private void addChildTags(ArrayList<BrandFilterInfo> target, String groupId) {
        for (BrandFilterInfo level1 : brandList) {
            if (TextUtils.equals(level1.tagId, groupId)) {
                for (BrandFilterInfo level2 : level1.tagInfoList) {
                    if (!TextUtils.equals("-1", level2.tagId)) {
                        target.add(level2);
                    }
                }
            }
        }
    }

    //在默认组以外的组中也存在
    private boolean isChosenInOtherGroup(BrandFilterInfo data) {
        // Checks the tag lists of the non-default groups, not their picks, so a default-group tag
        // that is also listed in any other group counts here even when nothing is picked there.
        for (BrandFilterInfo defaultItem : brandList) {
            if (!TextUtils.equals("0", defaultItem.tagId)) {
                if (containsTag(defaultItem.tagInfoList, data.tagId)) {
                    return true;
                }
            }
        }
        return false;
    }

    //确认选择并回调
    private void onConfirm() {
        // The tracking call is built from selectedMap before the chosen list is computed.
        TrackManager.getInstance(context).trackActivity((Activity) context, "", TrackManager.joinParams("pinpai", getTrackPinpai(), getTrackAllBrand()));
        ArrayList<BrandFilterInfo> data = getChosenBrands();
        // When nothing is chosen the label falls back to defaultText from setBrands; otherwise
        // picks named "A" and "B" give "A,B".
        final String value = CollectionUtils.isEmpty(data) ? defaultText : joinTagNames(data);
        if (callback != null) {
            callback.onFilterChanged(filterId, value, data);
            callback.dismissDropdown();
        }
    }

    //默认组中的tag被点击时, 同步到包含它的各组
    private void updateGroupsFor(BrandFilterInfo defaultItem) {
        // Runs updateSelection for every group whose list holds the tapped tag. The default group
        // lists it too, so the default group and each other group holding it are toggled together.
        for (BrandFilterInfo level1 : brandList) {
            ArrayList<BrandFilterInfo> selected = selectedMap.get(level1.tagId);
            // A fresh list is stored only if updateSelection runs for this group; otherwise it is
            // dropped.
            if (selected == null) {
                selected = new ArrayList<>();
            }
            if (containsTag(level1.tagInfoList, defaultItem.tagId)) {
                updateSelection(level1.tagId, selected, defaultItem);
            }
        }

    }

    //从默认组的选中项中移除该组的子项
    private void clearGroupChildren(String groupId) {
        for (BrandFilterInfo level1 : brandList) {
            if (TextUtils.equals(level1.tagId, groupId)) {
                // Only the default group's picks are changed. removeTag returns at once when
                // CollectionUtils.isEmpty reports the list empty.
                ArrayList<BrandFilterInfo> selected = selectedMap.get("0");
                for (BrandFilterInfo level2 : level1.tagInfoList) {
                    removeTag(selected, level2.tagId);
                }
            }
        }
    }

    /**
     * Removes only the first "-1" tag found; when none is present the list is left unchanged.
     */
    private void removeAllOption(ArrayList<BrandFilterInfo> selected) {
        if (CollectionUtils.isEmpty(selected)) return;
        BrandFilterInfo target = null;
        for (BrandFilterInfo data : selected) {
            if (TextUtils.equals("-1", data.tagId)) {
                target = data;
                break;
            }
        }
        if (target != null) {
            selected.remove(target);
        }
    }

    /**
     * Matches on tagId, not on object identity, so an equal-id copy of a tag is removed as well.
     * Only the first match goes.
     */
    private void removeTag(ArrayList<BrandFilterInfo> selected, String tagId) {
        if (CollectionUtils.isEmpty(selected)) return;
        BrandFilterInfo target = null;
        for (BrandFilterInfo data : selected) {
            if (TextUtils.equals(data.tagId, tagId)) {
                target = data;
                break;
            }
        }
        if (target != null) {
            selected.remove(target);
        }
    }

    //对清空操作
    private void onClear() {
        // Clearing empties every group, so the side index loses all its marks and each group's
        // tags rebind unselected.
        selectedMap.clear();
        leftView.setSelectedBrands(getSelectedBrandPosition());
        adapter.notifyDataSetChanged();
        TrackManager.getInstance(context).trackActivity((Activity) context, "", "pinpaiqingkong");
    }

    private void toggleInDefaultGroup(BrandFilterInfo data) {
        //默认组
        if (isInDefaultGroup(data)) {
            ArrayList<BrandFilterInfo> selected = selectedMap.get("0");
            if (selected == null) {
                selected = new ArrayList<>();
            }
            if (containsTag(selected, data.tagId)) {
                removeTag(selected, data.tagId);
            } else {
                addToList(selected, data);
            }
            selectedMap.put("0", selected);
        }
    }

    private boolean containsTag(ArrayList<BrandFilterInfo> tagInfos, String brandId) {
        // An empty list gives false before any ids are compared.
        if (!CollectionUtils.isEmpty(tagInfos)) {
            for (BrandFilterInfo data : tagInfos) {
                if (TextUtils.equals(data.tagId, brandId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isInDefaultGroup(BrandFilterInfo data) {
        if (data == null || CollectionUtils.isEmpty(brandList)) return false;
        for (BrandFilterInfo defaultItem : brandList) {
            // Only the first group with id "0" is checked; false if there is none.
            if (TextUtils.equals(defaultItem.tagId, "0")) {
                return containsTag(defaultItem.tagInfoList, data.tagId);
            }
        }
        return false;
    }

    /**
     * 获取选中的品牌位置
     */
    private Set<Integer> getSelectedBrandPosition() {
        // Collects the indices in brandList of groups with at least one pick; BrandLeftView uses
        // them to mark those entries. For example, picks only in the third group give {2}.
        Set<Integer> selectedBrand = new HashSet<>();
        for (int i = 0; i < brandList.size(); i++) {
            BrandFilterInfo level1 = brandList.get(i);
            ArrayList<BrandFilterInfo> selected = selectedMap.get(level1.tagId);
            if (!CollectionUtils.isEmpty(selected)) {
                selectedBrand.add(i);
            }
        }
        return selectedBrand;
    }

    private String getTrackAllBrand() {
        StringBuilder strBuilder = new StringBuilder();
        // Follows HashMap key order, so the text's order is not fixed. A "-1" tag adds its name
        // followed by its group's name, any other tag just its name, all with no separator.
        for (String key : selectedMap.keySet()) {
            ArrayList<BrandFilterInfo> selected = selectedMap.get(key);
            for (BrandFilterInfo level2 : selected) {
                if (TextUtils.equals(level2.tagId, "-1")) {
                    strBuilder.append(level2.tagName + getTagName(key) + "");
                } else {
                    strBuilder.append(level2.tagName + "");
                }
            }

        }
        return strBuilder.toString();
    }

    private String getTrackPinpai() {
        StringBuilder strBuilder = new StringBuilder();
        for (BrandFilterInfo level1 : brandList) {
            if (selectedMap != null) {
                // For each group with picks, in brandList order, adds the group name, plus "-" and
                // the pick count unless the only pick is the "-1" tag. A group "A" with three
                // picks gives "A-3".
                if (selectedMap.containsKey(level1.tagId) && selectedMap.get(level1.tagId).size() > 0) {
                    if (selectedMap.get(level1.tagId).size() == 1 && TextUtils.equals(selectedMap.get(level1.tagId).get(0).tagId, "-1")) {
                        strBuilder.append(level1.tagName + "");
                    } else {
                        strBuilder.append(level1.tagName + "-" + selectedMap.get(level1.tagId).size() + "");
                    }
                }
            }
        }
        return strBuilder.toString();
    }

    public void setupView(final View.OnClickListener listener) {
        // Builds the popup content into this layout. leftView and adapter are only set here, so
        // setBrands, setSelectedValue and onClear depend on this call having run first.
        View content = LayoutInflater.from(context).inflate(R.layout.brand_popwindow_layout, null);
        listView = (ListView) content.findViewById(R.id.lv_location);
        leftView = (BrandLeftView) content.findViewById(R.id.lv_brand_left_view);
        final LinearLayout llClearAndConfirm = (LinearLayout) content.findViewById(R.id.ll_clear_confirm);
        llClearAndConfirm.setClickable(true);
        Button confirmBtn = (Button) content.findViewById(R.id.bt_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onConfirm();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        Button clearBtn = (Button) content.findViewById(R.id.bt_clear);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                onClear();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Taps on the cover area go to the caller's listener, not to this class.
        content.findViewById(R.id.view_cover).setOnClickListener(listener);
        adapter = new BrandListAdapter(context, R.layout.brand_item_layout, brandList);
        listView.setAdapter(adapter);
        addView(content);
        //切换左边状态
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Keeps the side index on the group at the top of the visible list while the list
                // scrolls.
                leftView.setSelectedIndex(firstVisibleItem);
            }
        });
    }

    public void setBrands(ArrayList<BrandFilterInfo> brands, String filterId, String defaultText) {
        this.filterId = filterId;
        this.defaultText = defaultText;
        // The old groups are cleared even when brands is empty, and in that case the adapter is
        // not notified.
        brandList.clear();
        if (!CollectionUtils.isEmpty(brands)) {
            leftView.setBrands(brands);
            leftView.setSelectBrandCallBack(new BrandLeftView.ItemSelectCallback() {
                @Override
                public void onItemSelected(final int position) {
                    // Jumps the list to the tapped group. The delayed call sets the index again
                    // once the list has moved, so the tapped entry stays marked even if onScroll
                    // reported another first item.
                    listView.setSelection(position);
                    leftView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            leftView.setSelectedIndex(position);
                        }
                    },200);
                }
            });
            // Inserts an item with empty id and name at index 0 of each non-default group. This
            // changes the caller's lists, so giving them the same list objects again inserts
            // another item.
            for (BrandFilterInfo level1 : brands) {
                if (!TextUtils.equals("0", level1.tagId)) {
                    BrandFilterInfo defaultItem = new BrandFilterInfo();
                    defaultItem.tagId = "";
                    defaultItem.tagName = "";
                    level1.tagInfoList.add(0, defaultItem);
                }
            }
            // The index's callback is attached before the groups are added, and the adapter is
            // refreshed only after they are.
            brandList.addAll(brands);
            adapter.notifyDataSetChanged();
        }
    }

    //判断品牌列表里面有东西
    public boolean hasBrands() {
        return !CollectionUtils.isEmpty(brandList);
    }

    /**
     * 获取选中的品牌
     */
    public ArrayList<BrandFilterInfo> getChosenBrands() {
        // Groups are read in HashMap key order, so the result's order is not fixed. A picked "-1"
        // tag expands to the group's other tags and stops that group's loop; tags after it are
        // skipped.
        ArrayList<BrandFilterInfo> data = new ArrayList<>();
        for (String groupIndex : selectedMap.keySet()) {
            ArrayList<BrandFilterInfo> selected = selectedMap.get(groupIndex);
            for (BrandFilterInfo level1 : selected) {
                // 默认组, 要去掉在其他组中存在的item
                if (TextUtils.equals("0", groupIndex)) {
                    if (!isChosenInOtherGroup(level1)) {
                        data.add(level1);
                    }
                } else {
                    if (TextUtils.equals("-1", level1.tagId)) {
                        addChildTags(data, groupIndex);
                        break;// 直接中断整个Group
                    } else {
                        data.add(level1);
                    }
                }
            }
        }
        return data;
    }

    public void setBackContext(HotelSecondFilterView callback) {
        this.callback = callback;
    }

    public void setSelectedValue(ArrayList<SubFilterInfo> selectedValue) {
        // A null list leaves the current picks as they are; any other list replaces them.
        if (selectedValue == null) {
            return;
        }
        selectedMap.clear();
        for (SubFilterInfo filterInfo : selectedValue) {
            if (TextUtils.equals(filterId, filterInfo.tagId)) {
                // Only the first entry whose tagId equals filterId is used; its tagValue is split
                // on commas into the tag ids to restore.
                List<String> selectedTagIds = Arrays.asList(filterInfo.tagValue.split(","));
                for (BrandFilterInfo level1 : brandList) {
                    ArrayList<BrandFilterInfo> selectedTags = new ArrayList<>();
                    for (BrandFilterInfo level2 : level1.tagInfoList) {
                        if (selectedTagIds.contains(level2.tagId)) {
                            selectedTags.add(level2);
                        }
                    }
                    // A non-default group whose matched tags count one less than its list, with no
                    // "-1" tag among them, also runs updateSelection with an item that has empty
                    // id and name. That call drops any "-1" tag and toggles tagId "" in the
                    // group's picks.
                    if (!containsTag(selectedTags, "-1") && selectedTags.size() == level1.tagInfoList.size() - 1 && !TextUtils.equals(level1.tagId, "0")) {
                        BrandFilterInfo defaultItem = new BrandFilterInfo();
                        defaultItem.tagId = "";
                        defaultItem.tagName = "";
                        updateSelection(level1.tagId, selectedTags, defaultItem);
                    }
                    // Every group gets an entry, even an empty one, when a matching filter is
                    // found.
                    selectedMap.put(level1.tagId, selectedTags);
                }
                break;
            }
        }
        leftView.setSelectedBrands(getSelectedBrandPosition());
        adapter.notifyDataSetChanged();
    }

    private interface OnSelectionChangedListener {
        void onChanged();
    }

    private class BrandListAdapter extends ObjectListAdapter<BrandFilterInfo> {
        private BrandListAdapter(Context context, int layoutResId, List<BrandFilterInfo> data) {
            super(context, layoutResId, data);
        }

        @Override
        public void bindItem(ViewHolder holder, BrandFilterInfo data, int position) {
            // A new BrandTagAdapter is built on each bind, each time given a fresh copy of that
            // group's picks from selectedMap.
            NoScrollGridView flowLayout = (NoScrollGridView) holder.findViewById(R.id.gv_brand_item);
            TextView textView = (TextView) holder.findViewById(R.id.tv_type_name);
            textView.setText(data.tagName);
            BrandTagAdapter brandTagAdapter = new BrandTagAdapter(context, data.tagInfoList);
            brandTagAdapter.setSelectedTags(selectedMap.get(getItem(position).tagId), getItem(position).tagId);
            flowLayout.setAdapter(brandTagAdapter);
            brandTagAdapter.setListener(new OnSelectionChangedListener() {
                @Override
                public void onChanged() {
                    // After any tag tap, the index marks are recomputed and the list rebinds, so
                    // every group, not just the tapped one, shows the updated picks.
                    leftView.setSelectedBrands(getSelectedBrandPosition());
                    notifyDataSetChanged();
                }
            });
        }
    }

    private class BrandTagAdapter extends HeadFootAdapter<BrandFilterInfo> {
        private OnSelectionChangedListener listener;
        private ArrayList<BrandFilterInfo> selectedTags = new ArrayList<>();
        private String groupId;
        private Context context;


        public BrandTagAdapter(Context context, List<BrandFilterInfo> items) {
            super(context, items);
            this.context = context;
        }

        private void setListener(OnSelectionChangedListener listener) {
            this.listener = listener;
        }

        /**
         * Copies the given picks instead of keeping the list, so edits made through this adapter
         * reach selectedMap only when updateSelection puts the list back.
         */
        public void setSelectedTags(ArrayList<BrandFilterInfo> selectedTags, String groupId) {
            this.selectedTags.clear();
            if (selectedTags != null && selectedTags.size() > 0) {
                this.selectedTags.addAll(selectedTags);
            }
            this.groupId = groupId;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new tag view is inflated on every call; convertView is not reused.
            TextView itemTagView = (TextView) LayoutInflater.from(context).inflate(R.layout.brand_flowlayout_tag_item, parent, false);
            final BrandFilterInfo data = getItem(position);
            updateTagStyle(itemTagView, containsTag(selectedTags, data.tagId));
            itemTagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // A tap in the default group spreads to every group listing that tag. A tap
                    // elsewhere changes that group and, unless it is the "-1" tag, is mirrored
                    // into the default group.
                    if (TextUtils.equals("0", groupId)) {
                        updateGroupsFor(data);
                    } else {
                        updateSelection(groupId, selectedTags, data);
                        if (!TextUtils.equals("-1", data.tagId)) {
                            toggleInDefaultGroup(data);
                        }
                    }
                    // The listener triggers the outer list to rebind, which is what redraws this
                    // tag with its new style.
                    if (listener != null) {
                        listener.onChanged();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            itemTagView.setText(getItem(position).tagName);
            return itemTagView;
        }
    }
}
