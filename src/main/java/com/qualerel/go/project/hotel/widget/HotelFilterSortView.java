/*
 * Single-choice sort list. updateItems keeps the filter objects and their tagName labels in two
 * lists with matching indexes, and a tap passes the object at that index to the activity's filter
 * bar.
 */
package com.qualerel.go.project.hotel.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.HTDListActivity;
import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;

import java.util.ArrayList;

/**
 * 列表顶部“排序”弹出的单选列表，点选后交给 HTDTopFilterFragment.onSortItemSelected。
 * 列表放在一层布局里：弹窗给内容视图设点击监听（点空白处收起），ListView 不接受点击监听
 */
public class HotelFilterSortView extends LinearLayout {

    private final ArrayList<BaseFilterInfo> items = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private final ListView list;

    public HotelFilterSortView(final HTDListActivity activity, ArrayList<BaseFilterInfo> sortFilters) {
        super(activity);
        list = new ListView(activity);
        list.setBackgroundColor(getResources().getColor(R.color.main_white));
        addView(list, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Single choice mode together with the single-choice row layout draws a radio mark on the
        // checked row.
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice);
        list.setAdapter(adapter);
        updateItems(sortFilters);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on items and the adapter staying aligned, which updateItems keeps by
                // rebuilding both together.
                activity.getFilterBar().onSortItemSelected(items.get(position), position);
            }
        });
    }

    public void updateItems(ArrayList<BaseFilterInfo> infos) {
        items.clear();
        adapter.clear();
        // A null list leaves both empty instead of failing.
        if (infos != null) {
            items.addAll(infos);
            for (BaseFilterInfo info : infos) {
                adapter.add(info.tagName);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        // Out-of-range indexes, including -1 for no choice, are ignored and keep the previous
        // check.
        if (index >= 0 && index < items.size()) {
            list.setItemChecked(index, true);
        }
    }
}
