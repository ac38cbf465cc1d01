/*
 * Shows an array of strings as plain text rows, each built in code, with an optional left icon per
 * row taken from icons.
 */
package com.qualerel.go.project.hotel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;

public class StringArrayAdapter extends BaseAdapter {
    private Context context;
    private String[] items;
    private int[] icons;

    /**
     * Items start null, giving an empty list until setItems is called.
     */
    public StringArrayAdapter(Context context) {
        this.context = context;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns null while no items are set.
        return items == null ? null : items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
            // A new TextView is made on every call; the recycled view passed in is not reused.
            TextView textView = new TextView(context);
            textView.setText(items[position]);
            // 18 is in sp, the minimum height of 65 and the vertical padding of 30 are raw pixels,
            // and the horizontal padding is 10dip.
            textView.setTextSize(18);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setMinHeight(65);
            textView.setTextColor(context.getResources().getColor(R.color.main_primary));
            textView.setPadding(DensityUtils.dip2px(context, 10), 30, DensityUtils.dip2px(context, 10), 30);
        // An icon is drawn only when the array reaches this position: with 2 icons, positions 0
        // and 1 get one and position 2 does not.
        if ((icons != null) && (icons.length >= (position + 1))) {
            textView.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
            textView.setCompoundDrawablePadding(15);
        }
            return textView;

    }
}
