/*
 * Shows an array of nationality names and inflates a fresh row for every position without reusing
 * convertView. When the public availableWidth is above zero, the space left after a 10dp margin is
 * split evenly across all rows. Each row's share is applied as its text view's height, with the
 * width matching the parent.
 */
package com.qualerel.go.module.traveler.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.application.CustomApplication;
import com.qualerel.utils.display.DensityUtils;

public class NationalityListAdapter extends BaseAdapter {

    private String[] nationalities;
    private LayoutInflater inflater;

    public int selectedPosition = -1;

    /**
     * Zero turns off the sizing in getView, and a caller sets it to the pixel space to share.
     */
    public int availableWidth = 0;

    public int minItemWidth = 0;


    public NationalityListAdapter(LayoutInflater inflater, String[] nationalities) {
        this.inflater = inflater;
        this.nationalities = nationalities;
    }

    @Override
    public int getCount() {
        return nationalities == null ? 0 : nationalities.length;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.nationality_list_item,
                null);
        TextView textView = (TextView) linearLayout.findViewById(R.id.tv_text);
        if (availableWidth > 0) {
            // Converts 10dp to pixels with the application context, because this adapter holds no
            // context of its own.
            int dp10 = DensityUtils.dpToPx(CustomApplication.getApplication().getApplicationContext(), 10.0F);
            int totalWidth = availableWidth - dp10;
            int count = getCount();
            // getCount is at least one here because getView is asked only for existing positions.
            // Example: 300px across 7 rows gives 42 each with 6 left over.
            int itemWidth = totalWidth / count;
            int leftWidth = totalWidth % count;
            // 余数平均分给前面的条目
            if (leftWidth != 0 && position < leftWidth) {
                // Continuing the example, rows 0 to 5 get 43px and row 6 gets 42px, so the shares
                // add back to exactly 300px.
                itemWidth = itemWidth + 1;
            }
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemWidth));
        }
        textView.setText(nationalities[position]);
        return linearLayout;
    }

}
