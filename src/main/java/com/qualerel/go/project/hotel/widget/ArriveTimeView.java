/*
 * Shows a horizontal row of arrival-time options and tracks which one is highlighted. initView
 * must run first, because it builds the list, the adapter and the click handler that the other
 * methods rely on. A tap or a call to selectTime moves the highlight in TimeAdapter and redraws
 * the row. Both then pass the chosen text and index to the registered OnTimeSelectedListener,
 * while setSelectedIndex only moves the highlight.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.utils.ui.ViewUtils;
import com.qualerel.widget.adapter.ArrayDataAdapter;
import com.qualerel.widget.listview.SimulateListView;

import java.util.ArrayList;

// 入住时间选择器
public class ArriveTimeView extends BaseFilterView  {

	private Context context = null;
	private LayoutInflater inflater = null;
	private View rootView = null;
	private SimulateListView timeList = null;
	private TextView titleText = null;
	private TimeAdapter timeAdapter = null;
    private String selectedTime = null;
    private OnTimeSelectedListener listener = null;

	public ArriveTimeView(Context context) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
    @Override
    public void initView(View realView){
        // Uses the view handed in when there is one and otherwise inflates its own layout; either
        // way it becomes the inherited contentView.
        rootView = realView;
        if (realView == null) {
            rootView = inflater.inflate(R.layout.hotel_write_order_arrive_time_layout, null);
        }
        contentView = rootView;
        timeList = (SimulateListView) rootView.findViewById(R.id.hotel_arrive_time_content_list);
        titleText = (TextView) rootView.findViewById(R.id.hotel_arrive_time_title);
        // Lays the time items out side by side instead of stacked.
        timeList.setOrientation(LinearLayout.HORIZONTAL);
        timeAdapter = new TimeAdapter();
        timeList.setAdapter(timeAdapter);
        timeList.setOnItemClickListener(new SimulateListView.OnItemClickListener() {

            @Override
            public void onItemClick(SimulateListView parent, View view, int position, long id) {
                // The highlight is updated and redrawn before the listener runs, so the row
                // already shows the new choice when the callback fires.
                timeAdapter.setSelectedIndex(position);
                timeAdapter.notifyDataSetChanged();
                if(listener != null){
                    listener.onTimeSelected((String) timeAdapter.getItem(position), position);
                }
            }
        });
    }
    public void setOnTimeSelectedListener(OnTimeSelectedListener listener){
        this.listener = listener;
    }
    public void setTimes(ArrayList<String> times) {
    	// Relies on initView having created timeAdapter, so initView has to be called before this.
    	timeAdapter.setData(times);
    }

    /**
     * Moves the highlight without telling the listener, for example to restore an earlier choice.
     */
    public void setSelectedIndex(int index){
        if(timeAdapter != null){
            timeAdapter.setSelectedIndex(index);
            timeAdapter.notifyDataSetChanged();
        }
    }
    public void selectTime(int index){
        if(timeAdapter != null){
            timeAdapter.setSelectedIndex(index);
            timeAdapter.notifyDataSetChanged();
            // Index 0 updates the highlight but is not reported to the listener; only indices
            // above 0 reach the callback.
            if(listener != null && index > 0){
                listener.onTimeSelected(timeAdapter.getItem(index), index);
            }
        }
    }

    public interface OnTimeSelectedListener{
        public void onTimeSelected(String time, int index);
    }
    private class TimeAdapter extends ArrayDataAdapter<String>{
        /**
         * Starts at 0, so the first time is highlighted until another index is set.
         */
        private int selectedIndex = 0;
        public void setSelectedIndex(int index){
            selectedIndex = index;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = inflater.inflate(R.layout.hotel_write_order_time_item_layout, null);
            }
            TextView timeText = (TextView) ViewUtils.findView(convertView, R.id.hotel_write_order_time);
            timeText.setText((String)getItem(position));
            // Recycled item views are recoloured and reselected on every call, so a highlight from
            // an earlier position never stays on a reused view.
            if(selectedIndex == position){
                timeText.setTextColor(context.getResources().getColor(R.color.main_blue));
                timeText.setSelected(true);
            } else {
                timeText.setTextColor(context.getResources().getColor(R.color.main_primary));
                timeText.setSelected(false);
            }
            return convertView;
        }


    }

}
