/*
 * Shows brand filters as a checkbox list and keeps the chosen ones in selectedFilters, which row
 * binding, row clicks, clear and confirm all share. init inflates the layout, builds the adapter
 * and wires the buttons. After that, setData supplies the brands, setUnshowFilters can drop some
 * of them, and updateSelectedFilters rebuilds the selection from request filters. Each bind reads
 * the checked state from selectedFilters, and a row click toggles both the box and that list. Only
 * confirm passes the selection to the callback set through setBackContext, with a title made of
 * joined brand names or the default title.
 */
package com.qualerel.go.project.hotel.widget.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.go.project.hotel.entity.reqbody.GetHotelListByLonlatReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.R;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.ui.ViewUtils;
import com.qualerel.widget.adapter.ArrayDataAdapter;
import com.qualerel.widget.helper.BadgeBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Drop-down list of brand filters with checkboxes. Confirm reports the selection to the callback;
 * clear empties it.
 */
public class BrandCheckboxListView extends LinearLayout {
    private LayoutInflater inflater;
    private Context context;
    private View contentView;
    private BrandAdapter adapter;
    private ListView listView;
    private String defaultTitle;
    private String filterKey;
    /**
     * Holds the same list object that setData received and that the adapter shows, so removing
     * unshown brands changes what the caller holds too.
     */
    private ArrayList<GetHotelTopFiltersResBody.BrandFilterInfo> brandFilters;
    /**
     * Stays null until setBackContext runs. Confirm checks for null before using it.
     */
    HotelSecondFilterView callback;
    private ArrayList<GetHotelTopFiltersResBody.BrandFilterInfo> unshowFilters;
    /**
     * Membership is tested with contains and remove, so a selection only matches a row when
     * BrandFilterInfo equality treats the two objects as equal.
     */
    private ArrayList<GetHotelTopFiltersResBody.BrandFilterInfo> selectedFilters = new ArrayList<>();

    /**
     * init must run before setData, updateSelectedFilters or setUnshowFilters, since they all use
     * the adapter that init creates.
     */
    public BrandCheckboxListView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Joins the first sub-tag name of each filter with commas and cuts the trailing comma. For
     * example, brands named "A" and "B" give "A,B". An empty list gives "". Each filter needs at
     * least one tagSubInfo entry.
     */
    private String joinBrandNames(ArrayList<GetHotelTopFiltersResBody.BrandFilterInfo> brandFilters){
        StringBuilder stringBuilder = new StringBuilder();
        for(GetHotelTopFiltersResBody.BrandFilterInfo filterInfo : brandFilters){
            stringBuilder.append(filterInfo.tagSubInfo.get(0).tagName).append(",");
        }
        String names = stringBuilder.toString();
        if(!TextUtils.isEmpty(names)){
            names = names.substring(0, names.length() - 1);
        }
        LogUtils.error("brand", "title" + names);
        return names;
    }

    /**
     * Drops every brand whose tagId equals an unshown filter's tagValue. It works on the list
     * passed to setData, changing it in place.
     */
    private void removeUnshowFilters(){
        // Positions are collected first instead of removing inside the index loop, because a
        // removal there would shift the next element into the current slot and the loop would skip
        // it.
        List<Integer> positionList = new ArrayList<>();
        for(GetHotelTopFiltersResBody.BrandFilterInfo filterInfo : unshowFilters){
            for(int i = 0; i < brandFilters.size(); i++){
                GetHotelTopFiltersResBody.BrandFilterInfo brandFilterInfo = brandFilters.get(i);
                if(TextUtils.equals(brandFilterInfo.tagId, filterInfo.tagValue)){
                    positionList.add(i);
                }
            }
        }

        // remove from the highest position down so earlier removals don't shift later ones
        Collections.sort(positionList);
        for(int i = positionList.size() - 1; i >= 0; i--){
            brandFilters.remove((int)positionList.get(i));
        }
        // Hands the shortened list to the adapter so the rows reflect the removal.
        adapter.setData(brandFilters);
    }

    public void init(final OnClickListener listener){
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.youhui_layout, null);
        listView = (ListView) contentView.findViewById(R.id.listview);
        adapter = new BrandAdapter();
        listView.setAdapter(adapter);
        Button ok = (Button) contentView.findViewById(R.id.bt_confirm);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the default title is reported instead of joined brand
                // names.
                String filterName = HotelUtils.isEmptyList(selectedFilters) ? defaultTitle : joinBrandNames(selectedFilters);
                if (callback != null){
                    // The callback comes from setBackContext. Without it, confirm does nothing.
                    callback.onFilterChangedTracked(filterKey, filterName, selectedFilters);
                    callback.resetDropdown();
                }
            }
        });

        Button clear = (Button) contentView.findViewById(R.id.bt_clear);
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear only changes the in-memory selection. Nothing is reported until confirm.
                selectedFilters.clear();
                if (adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Clicks on the cover area go to the listener given to init. This view adds nothing of its
        // own to them.
        contentView.findViewById(R.id.view_cover).setOnClickListener(listener);
        // Until init adds the inflated layout as a child, this LinearLayout shows nothing.
        addView(contentView);
    }

    /**
     * Discards the old selection and rebuilds it from request filters. Entries whose tagId equals
     * targetTagId hold comma-separated brand ids in tagValue. For example, "12,34" selects the
     * brands with tagId 12 and 34.
     */
    public void updateSelectedFilters(ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo> brandTagIds, String targetTagId) {
        // Clearing first means a call with no matching entry leaves nothing selected, not the old
        // selection.
        selectedFilters.clear();
        if (!HotelUtils.isEmptyList(brandTagIds)) {
            for (GetHotelListByLonlatReqBody.SubFilterInfo subFilterInfo : brandTagIds) {
                if (TextUtils.equals(subFilterInfo.tagId, targetTagId)) {
                    // Ids are compared as exact strings, so "12, 34" with a space would fail to
                    // match the brand with tagId 34.
                    List<String> tagIds = Arrays.asList(subFilterInfo.tagValue.split(","));
                    // The lookup only sees brands still in brandFilters, so a brand dropped by
                    // setUnshowFilters can't be selected here.
                    for (int i = 0; i < brandFilters.size(); i++) {
                        GetHotelTopFiltersResBody.BrandFilterInfo brandFilterInfo = brandFilters.get(i);
                        if (tagIds.contains(brandFilterInfo.tagId)) {
                            selectedFilters.add(brandFilterInfo);
                        }
                    }
                }
            }
        }
        // Rebinds the rows so every checkbox rereads selectedFilters.
        adapter.notifyDataSetChanged();
    }

    public void setData(ArrayList<GetHotelTopFiltersResBody.BrandFilterInfo> brandFilters, String filterKey, String defaultTitle){
        this.filterKey = filterKey;
        this.defaultTitle = defaultTitle;
        this.brandFilters = brandFilters;
        adapter.setData(this.brandFilters);
        // Setting the adapter again makes the ListView rebuild its rows from the new list.
        listView.setAdapter(adapter);
    }

    public boolean hasBrandData(){
        // Reads the adapter's data, so the answer reflects the list after unshown brands were
        // removed.
        return !CollectionUtils.isEmpty(adapter.getData());
    }

    private class BrandAdapter extends ArrayDataAdapter<GetHotelTopFiltersResBody.BrandFilterInfo> {
        /**
         * Rows are recycled, so the checked state, badge and click listener are reset on every
         * bind.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The row is inflated only when no recycled view is offered. Otherwise the old row
                // is reused and refilled below.
                convertView = inflater.inflate(R.layout.youhui_item_layout, null);
            }

            GetHotelTopFiltersResBody.BrandFilterInfo item = getItem(position);

            if (null != item) {
                final CheckBox checkBox = (CheckBox) ViewUtils.findView(convertView, R.id.checkbox);
                // The checked state is taken from selectedFilters on each bind, not kept in the
                // row.
                checkBox.setChecked(selectedFilters.contains(item));
                final LinearLayout linearLayoutLabel = (LinearLayout) ViewUtils.findView(convertView, R.id.ll_youhui_label);
                TextView tvDesc = (TextView) ViewUtils.findView(convertView, R.id.tv_youhui_desc);

                // A fresh badge view is built on every bind from the first sub-tag's color and
                // name, so each filter needs at least one tagSubInfo entry.
                BadgeBuilder badgeLabel = new BadgeBuilder(context);
                final TextView labelView = badgeLabel.setStrokeColor(item.tagSubInfo.get(0).tagColor).setTextColor(item.tagSubInfo.get(0).tagColor).setAlpha(128).setBackgroundColorRes(android.R.color.transparent).setText(item.tagSubInfo.get(0).tagName).build();
                labelView.setIncludeFontPadding(false);
                labelView.setGravity(Gravity.CENTER);
                // Clears the badge left over from the recycled row's previous item.
                linearLayoutLabel.removeAllViews();
                linearLayoutLabel.addView(labelView);
                tvDesc.setText(getItem(position).tagName);

                final GetHotelTopFiltersResBody.BrandFilterInfo finalItem = item;
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box and selectedFilters change together so they stay in step. The
                        // change is reported only on confirm.
                        checkBox.setChecked(!checkBox.isChecked());
                        if(checkBox.isChecked()){
                            selectedFilters.add(finalItem);
                        }else{
                            selectedFilters.remove(finalItem);
                        }
                    }
                });

            }

            return convertView;
        }
    }
    /**
     * Confirm reports only to this helper. Each call replaces the previous one.
     */
    public void setBackContext(HotelSecondFilterView helper){
        this.callback = helper;
    }

    /**
     * Filtering runs at once, so setData must already have supplied brandFilters.
     */
    public void setUnshowFilters(ArrayList<GetHotelTopFiltersResBody.BrandFilterInfo> unshowFilters) {
        this.unshowFilters = unshowFilters;
        removeUnshowFilters();
    }
}
