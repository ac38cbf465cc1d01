/*
 * Lists keyword categories, highlighting the selected row in white and the others in the page
 * background, and reports taps to the hosting HotelKeyWordItemSelectedActivity.
 */
package com.qualerel.go.project.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.HotelKeyWordItemSelectedActivity;

import java.util.ArrayList;

public class KeywordListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> keywords;
	/**
	 * Row shown as selected; it starts on the first row and can also be set from outside.
	 */
	public int selectedPosition = 0;

	public KeywordListAdapter(Context context, ArrayList<String> keywords) {
		this.context = context;
		this.keywords = keywords;
	}

	@Override
	public int getCount() {
		return keywords.size();
	}

	@Override
	public Object getItem(int position) {
		return keywords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		// Reuses the recycled row's holder when one is passed in, and inflates a row only when
		// none exists.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.hotel_left_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.label = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		boolean isSelected = position == selectedPosition;
		viewHolder.label.setText(keywords.get(position));
		convertView.setBackgroundColor(isSelected ? context.getResources().getColor(R.color.main_white) : context.getResources().getColor(R.color.bg_main));
		// The listener is replaced on each bind because a recycled row may now stand for another
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Updates the selection before notifying the activity, then redraws all rows so
				// the old highlight clears.
				selectedPosition = position;
				((HotelKeyWordItemSelectedActivity) context).onCategorySelected(keywords.get(position));
				notifyDataSetChanged();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return convertView;
	}

	public static class ViewHolder {
        public TextView label;
    }
}
