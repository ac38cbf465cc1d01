/*
 * Feeds category labels to an adapter view, showing each item's toString text. The row at
 * selectedPosition gets the main blue colour and a separate underline, and every other row gets
 * the normal divider. Callers set selectedPosition directly and then refresh the list; the default
 * of -1 leaves every row unselected.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryAdapter<T> extends BaseAdapter {

	List<T> items;
	Context context;
	int itemMargin;
	public int selectedPosition = -1;
	
	public CategoryAdapter(Context context, T[] items) {
		super();
		// A null array leaves items null, and getCount then reports an empty list.
		if (items != null) {
			this.items = new ArrayList<T>();
			Collections.addAll(this.items, items);
		}
		this.context = context;
		// 16dp is converted to pixels once and used as the left inset of each divider line.
		itemMargin = DensityUtils.dpToPx(context, 16.0F);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryHolder holder = null;
		// A row view is inflated only when none is recycled, and its child views are cached in a
		// CategoryHolder tag so later calls only rebind text and state.
		if (convertView == null) {
			holder = new CategoryHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_comment_category, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_category);
			holder.lineView = (TextView) convertView.findViewById(R.id.tv_line);
			holder.selectedLineView = (TextView) convertView.findViewById(R.id.tv_line_selected);
			convertView.setTag(holder);
		} else {
			holder = (CategoryHolder) convertView.getTag();
		}
		
		holder.nameText.setText(items.get(position).toString());
		if (selectedPosition == position) {
			holder.nameText.setTextColor(context.getResources().getColor(R.color.main_blue));
			holder.lineView.setVisibility(View.GONE);
			holder.selectedLineView.setVisibility(View.VISIBLE);
		} else {
			holder.nameText.setTextColor(context.getResources().getColor(R.color.main_secondary));
			holder.lineView.setVisibility(View.VISIBLE);
			holder.selectedLineView.setVisibility(View.GONE);
		}
		
		// The last row's divider starts at the left edge, and every other row's divider starts
		// itemMargin in. For 3 items, position 2 gets margin 0 and positions 0 and 1 get the 16dp
		// inset.
		if (position == items.size() - 1) {
			((LinearLayout.LayoutParams)holder.lineView.getLayoutParams()).setMargins(0, 0, 0, 0);
		} else {
			((LinearLayout.LayoutParams)holder.lineView.getLayoutParams()).setMargins(itemMargin, 0, 0, 0);
		}
		
		return convertView;
	}

	class CategoryHolder {
		TextView nameText;
		TextView lineView;
		TextView selectedLineView;
	}
}
