/*
 * Shows a list of third-search objects, each as a HotelRecommendView that receives its item
 * through setItemData.
 */
package com.qualerel.go.project.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qualerel.go.project.hotel.entity.obj.HotelThirdSearchObject;
import com.qualerel.go.project.hotel.widget.HotelRecommendView;

import java.util.ArrayList;

public class ThirdSearchAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HotelThirdSearchObject> items;

    public ThirdSearchAdapter(Context context, ArrayList<HotelThirdSearchObject> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row and items.get is not
        // reached.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Creates a new view only when none is recycled; a recycled view is cast back, so this
        // adapter assumes every view it gets is one it built.
        if (v == null) {
            v = new HotelRecommendView(context);
        }
        ((HotelRecommendView) v).setItemData(items.get(position));
        return v;
    }
}
