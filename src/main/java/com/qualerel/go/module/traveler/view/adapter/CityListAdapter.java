/*
 * Binds a list of city names to a row layout for an AdapterView and reuses inflated rows through a
 * view holder kept in each row's tag. With the three-argument constructor, the row at the given
 * index is drawn in the blue text colour and every other row uses the primary colour.
 */
package com.qualerel.go.module.traveler.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.go.R;

import java.util.ArrayList;

/**
 * Function: 城市列表适配器
 */
public class CityListAdapter extends BaseAdapter {

    private ArrayList<String> cities;
    private LayoutInflater inflater;
    private Context context;
    /**
     * This stays false with the two-argument constructor, so no row is coloured as selected and
     * selectedIndex is ignored.
     */
    private boolean highlightSelected = false;
    private int selectedIndex;

    public CityListAdapter(Context context, ArrayList<String> cities) {
        this.context = context;
        this.cities = cities;
    }

    public CityListAdapter(Context context, ArrayList<String> cities, int selectedIndex) {
        this.context = context;
        this.cities = cities;
        this.selectedIndex = selectedIndex;
        this.highlightSelected = true;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return cities != null ? cities.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the city string, so callers read the name from
        // their own list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CityViewHolder cityViewHolder;
        if (view == null) {
            cityViewHolder = new CityViewHolder();
            // The inflater is fetched on the first new row and kept for later ones.
            if (inflater == null) {
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            view = inflater.inflate(R.layout.traveler_list_city_item, null);
            cityViewHolder.cityName = (TextView) view.findViewById(R.id.list_item_tv);
            cityViewHolder.icon = (ImageView) view.findViewById(R.id.list_item_iv);
            cityViewHolder.divider = (TextView) view.findViewById(R.id.tv_line);
            view.setTag(cityViewHolder);
        } else {
            cityViewHolder = (CityViewHolder) view.getTag();
        }

        // The icon is hidden in both branches, so only the text colour differs between the
        // selected row and the rest.
        if (highlightSelected && selectedIndex == i) {
            cityViewHolder.icon.setVisibility(View.GONE);
            cityViewHolder.cityName.setTextColor(context.getResources().getColor(R.color.main_blue));
        } else {
            cityViewHolder.icon.setVisibility(View.GONE);
            cityViewHolder.cityName.setTextColor(context.getResources().getColor(R.color.main_primary));
        }
        cityViewHolder.cityName.setText(cities.get(i));
        // The first row hides its divider so the list does not start with a separator. Recycled
        // rows reset it to VISIBLE explicitly, because a reused first row would otherwise keep it
        // hidden.
        if (0 == i) {
            cityViewHolder.divider.setVisibility(View.GONE);
        } else {
            cityViewHolder.divider.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class CityViewHolder {
        TextView cityName;
        ImageView icon;
        TextView divider;
    }
}
