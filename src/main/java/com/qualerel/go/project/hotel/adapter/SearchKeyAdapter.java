/*
 * Feeds a four-column grid of text cells from either keyword results or filter options. The
 * constructor decides which list is used, and the filterMode flag points getCount, getItem and
 * getView at that list. getView reuses cell views through a holder kept in the view tag and sets
 * the cell text. It then hides the dividers at the grid's right and bottom edges and gives entries
 * with id "-1" a hint text style.
 */
package com.qualerel.go.project.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualerel.go.project.hotel.entity.obj.FilterOption;
import com.qualerel.go.project.hotel.entity.resbody.HotelKeywordAutoCompleteResBody.Key;
import com.qualerel.go.R;

import java.util.ArrayList;

public class SearchKeyAdapter extends BaseAdapter {
    private Context context;
    public ArrayList<Key> keywords;

    public boolean filterMode = false;//是否展示筛选项

    public ArrayList<FilterOption> filterOptions;

    /**
     * Keyword mode: filterOptions stays null, so filterMode must stay false for this instance.
     */
    public SearchKeyAdapter(Context context, ArrayList<Key> data) {
        super();
        this.context = context;
        this.keywords = data;
    }

    /**
     * keywords stays null here, so fromFilter decides whether the list passed in is the one that
     * is read.
     */
    public SearchKeyAdapter(Context context, ArrayList<FilterOption> data, boolean fromFilter) {
        super();
        this.context = context;
        this.filterMode = fromFilter;
        this.filterOptions = data;
    }

    @Override
    public int getCount() {
        return filterMode ? filterOptions.size() : keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return filterMode ? filterOptions.get(position) : keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        KeyGridViewHolder viewHolder;
        // Inflates only when no recycled view is given; otherwise it reuses the holder from the
        // tag, which avoids repeated findViewById lookups.
        if (view == null) {
            viewHolder = new KeyGridViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.hotel_item_searchkey_grid, null, false);
            viewHolder.gridText = (TextView) view
                    .findViewById(R.id.tv_grid_item);
            viewHolder.bottomText = (TextView) view.findViewById(R.id.tv_bottom);
            viewHolder.rightText = (TextView) view.findViewById(R.id.tv_right);
            view.setTag(viewHolder);
        } else {
            viewHolder = (KeyGridViewHolder) view.getTag();
        }

        if (filterMode) {
            viewHolder.gridText.setText(filterOptions.get(i).lableName);
        } else {
            viewHolder.gridText.setText(keywords.get(i).tagName);
        }

        int nValue = getCount();

        // Cells in the fourth column get no right divider: i=3 and i=7 both give (i+1)%4==0.
        if ((i + 1) % 4 == 0) {
            viewHolder.rightText.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.rightText.setVisibility(View.VISIBLE);
        }

        // With four or fewer items the grid has a single row, so no cell shows a bottom divider.
        if (nValue <= 4) {
            viewHolder.bottomText.setVisibility(View.INVISIBLE);
        } else {
            // Row count rounded up: 10 items give 10/4+1=3 rows, so cells 8 and 9 sit in row 3 and
            // lose their bottom divider.
            int nnum = (nValue % 4) == 0 ? (nValue / 4) : (nValue / 4 + 1);
            if ((i / 4 + 1) == nnum) {
                viewHolder.bottomText.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.bottomText.setVisibility(View.VISIBLE);
            }
        }

        if (filterMode) {
            // The hint style applies to options whose id is "-1", or to the eighth cell when its
            // label is the three-dot string.
            if ((filterOptions != null && filterOptions.get(i).lableId != null && filterOptions.get(i).lableId.equals("-1"))
                    || (i == 7 && TextUtils.equals("···", filterOptions.get(i).lableName))) {
                viewHolder.gridText.setTextAppearance(context, R.style.tv_hint_hint_style);
            }

        } else {
            if (keywords != null && (keywords.get(i).tagId != null && keywords.get(i).tagId.equals("-1"))) {
                viewHolder.gridText.setTextAppearance(context, R.style.tv_hint_hint_style);
            }
        }

        return view;
    }

    private class KeyGridViewHolder {

        TextView gridText;
        TextView bottomText;
        TextView rightText;

    }

}
