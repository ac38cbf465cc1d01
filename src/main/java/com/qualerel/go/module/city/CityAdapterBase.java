/*
 * Holds a list of city rows for a RecyclerView and answers the adapter's count, view-type and item
 * lookups from that one list. setItems swaps the list and redraws every row, and
 * getSectionPositions walks the same list to map each section or group heading name to its row
 * index, in list order. Subclasses create and bind the views, using the inflater built here and
 * the listener stored by setCallback.
 */
package com.qualerel.go.module.city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.qualerel.go.component.recycler.CityItemListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class CityAdapterBase extends RecyclerView.Adapter<CityListAdapter.CityItemViewHolder> {
    protected List<CityItem> items;
    protected CityItemListener callback;
    protected Context context;
    protected LayoutInflater inflater;

    protected CityAdapterBase(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
        // Built once from the context so subclasses can reuse it for every row they inflate.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    void setCallback(CityItemListener callback) {
        this.callback = callback;
    }

    public void setItems(List<CityItem> items) {
        // The caller's list is stored as is, not copied, and a null list makes getItemCount throw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        CityItem item = items.get(position);
        // A null entry yields view type -1, so a subclass's onCreateViewHolder receives -1 for it.
        return item == null ? -1 : item.getTypeValue();
    }

    Map<String, Integer> getSectionPositions() {
        int count = getItemCount();
        CityItem cityItem;
        Map<String, Integer> sectionPositions = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            cityItem = items.get(i);
            if (cityItem != null
                    && (cityItem.type == CityItemType.TYPE_SECTION
                    || cityItem.type == CityItemType.TYPE_GROUP)) {
                // The heading "当前城市" is keyed under the shorter "当前", and every other heading
                // under its full name.
                if ("当前城市".equals(cityItem.getName())) {
                    sectionPositions.put("当前", i);
                } else {
                    // With two headings of the same name, the later index overwrites the value but
                    // the key keeps its first place in the map's order.
                    sectionPositions.put(cityItem.getName(), i);
                }
            }
        }
        return sectionPositions;
    }

    public CityItem getItem(int position) {
        return items.get(position);
    }
}
