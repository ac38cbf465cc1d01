/*
 * Shows the type name of each nearby category in a row of the given layout, relying on
 * ObjectListAdapter for recycling and item lookup.
 */
package com.qualerel.go.project.hotel.adapter;

import android.content.Context;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.HotelDetailNearBy;
import com.qualerel.go.project.hotel.widget.list.ViewHolder;

import java.util.List;

public class NearByTypeAdapter extends ObjectListAdapter<HotelDetailNearBy.NearByType> {


    public NearByTypeAdapter(Context context, int layoutId, List<HotelDetailNearBy.NearByType> items) {
        super(context, layoutId, items);
    }

    @Override
    public void bindItem(ViewHolder holder, HotelDetailNearBy.NearByType nearByType, int position) {
        // getItem yields null when the list is empty, so a null item leaves the row unbound.
        if (nearByType != null) {
            TextView typeName = (TextView) holder.findViewById(R.id.tv_type_name);
            typeName.setText(nearByType.typeName);
        }
    }
}
