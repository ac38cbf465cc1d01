/*
 * Shows an order's tracking history as a vertical timeline list, with a fallback panel when there
 * is nothing to show. onCreate styles the action bar and looks up the views, then calls
 * loadTrackData. That method reads a JSON string and a colour flag from the launching intent and
 * passes the string to the subclass's parseTrackList. It then either installs a TrackAdapter or
 * switches to the empty panel. Subclasses decide how entries are parsed and what state and time
 * text each row shows, and TrackAdapter calls back into them once per row.
 */
package com.qualerel.go.project.hotel;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.helper.ResourceHelper;

import java.util.ArrayList;

@NBSInstrumented
public abstract class OrderBaseTrackActivity<T> extends ActionBarActivity implements View.OnClickListener
{
	private ListView listView;

	private ArrayList<T>			trackList;

	private String orderStateColor;

	private TrackAdapter trackAdapter;

	float density;

	private LinearLayout emptyLayout;

	private TextView emptyTipView;

	private LinearLayout contentLayout;

	/**
	 * Supplies the status line for one entry; TrackAdapter calls this for every visible row.
	 */
	abstract public String getStateDesc(T t);
	/**
	 * Turns the raw intent extra (possibly null) into entries; returning null or an empty list, or
	 * throwing, makes loadTrackData show the empty panel.
	 */
	abstract public ArrayList<T> parseTrackList(String trackList);
	abstract public String getCreateTime(T t);

	/**
	 * Renders entries as a timeline whose row order follows the parsed list. Position 0 is drawn
	 * as the current state and later rows are greyed out.
	 */
	class TrackAdapter extends BaseAdapter
	{
		private ArrayList<T> tracks;

		public TrackAdapter(ArrayList<T> tracks)
		{
			this.tracks = tracks;
		}

		@Override
		public int getCount()
		{
			// Reports 0 for a null list as well as an empty one, so the list stays blank instead
			// of failing.
			return (tracks != null && tracks.size() > 0) ? tracks.size() : 0;
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		/**
		 * The last argument is already a resolved color value, passed straight to setTextColor,
		 * not a resource id.
		 */
		private void setTextColors(TextView stateText, TextView timeText, int colorId)
		{
			stateText.setTextColor(colorId);
			timeText.setTextColor(colorId);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Rows are reused through the ViewHolder stored in the tag, so every visible property
			// is set again below on each call; otherwise a recycled row would keep the previous
			// row's line or colours.
			ViewHolder viewHolder = null;
			if (convertView == null)
			{
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(mActivity).inflate(R.layout.scenery_order_tracking_item, null);
				viewHolder.pointIcon = (ImageView) convertView.findViewById(R.id.scenery_order_track_item_icon_point);
				viewHolder.lineIcon = (ImageView) convertView.findViewById(R.id.scenery_order_track_item_line);
				viewHolder.stateText = (TextView) convertView.findViewById(R.id.scenery_order_track_item_state);
				viewHolder.timeText = (TextView) convertView.findViewById(R.id.scenery_order_track_item_time);
				viewHolder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.scenery_bootom_ll);
				viewHolder.topLineIcon = (ImageView) convertView.findViewById(R.id.img_line_top);
				viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout1);
				convertView.setTag(viewHolder);
			} else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// 最后一项不显示连接线
			if (position == tracks.size() - 1)
			{
				viewHolder.lineIcon.setVisibility(View.GONE);
			} else
			{
				viewHolder.lineIcon.setVisibility(View.VISIBLE);
			}
			viewHolder.topLineIcon.setVisibility(View.VISIBLE);

			// For 3 entries, row 0 gets the active dot and a highlight colour, while rows 1 and 2
			// get the disabled dot and hint colour. Row 2 also has its lower line hidden.
			if (position == 0)
			{
				viewHolder.pointIcon.setImageDrawable(getResources().getDrawable(R.drawable.bg_indicator_order_details2));
				// Only the exact extra value "1" selects blue; any other value, including a
				// missing (null) extra, falls to the primary colour.
				if (TextUtils.equals(orderStateColor, "1"))
				{
					setTextColors(viewHolder.stateText, viewHolder.timeText, getResources().getColor(R.color.main_blue));
				}
				else
				{
					setTextColors(viewHolder.stateText, viewHolder.timeText, getResources().getColor(R.color.main_primary));
				}
			} else
			{
				viewHolder.pointIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_indicator_ordertracking_disable));
				setTextColors(viewHolder.stateText, viewHolder.timeText, getResources().getColor(R.color.main_hint));
			}
			viewHolder.stateText.setText(getStateDesc(tracks.get(position)));
			viewHolder.timeText.setText(getCreateTime(tracks.get(position)));

			return convertView;
		}

		class ViewHolder
		{
			ImageView pointIcon;

			ImageView lineIcon;

			TextView stateText;

			TextView timeText;

			LinearLayout bottomLayout;

			ImageView topLineIcon;

			RelativeLayout itemLayout;

		}
	}

	@Override
	public void onClick(View view) {
		// Only brackets the click with the tracing engine's enter and exit calls; no view-specific
		// handling happens here.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		NBSEventTraceEngine.onClickEventExit();
	}

	private void loadTrackData()
	{
		// Any exception, whether from parsing or from the subclass, shows the same failure panel
		// as an empty result rather than ending the activity.
		try
		{
			String trackListString = getIntent().getStringExtra("orderTrackList");
			orderStateColor = getIntent().getStringExtra("orderStateColor");
			trackList = parseTrackList(trackListString);
			if (trackList != null && trackList.size() > 0)
			{
				trackAdapter = new TrackAdapter(trackList);
				listView.setAdapter(trackAdapter);
				showEmptyState(false);
			} else
			{
				showEmptyState(true);
			}
		} catch (Exception e)
		{
			showEmptyState(true);
		}
	}

	/**
	 * Exactly one of the content and empty layouts is visible after each call; the failure message
	 * and image are set only when showing the empty one.
	 */
	private void showEmptyState(boolean isEmpty)
	{
		if (isEmpty == true)
		{
			contentLayout.setVisibility(View.GONE);

			emptyTipView
					.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.img_noresults_common),
							null, null);
			emptyTipView.setText("对不起，订单数据获取失败，请您稍后再试。");
			emptyLayout.setVisibility(View.VISIBLE);
		} else
		{
			contentLayout.setVisibility(View.VISIBLE);

			emptyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setStatusBarColor(ContextCompat.getColor(this, R.color.hotel_main_blue));
		setContentView(R.layout.scenery_order_tracking);
		setTitle("订单跟踪");
		setActionBarBackground(ResourceHelper.getDrawable(this, R.color.hotel_main_blue));
		setActionBarTitleColor(getResources().getColor(R.color.main_white));
		setNavigationIcon(R.drawable.arrow_common_backwhite_rest);

		density = mActivity.getResources().getDisplayMetrics().density;

		listView = (ListView) findViewById(R.id.scenery_order_tracking_listview);

		emptyLayout = (LinearLayout) findViewById(R.id.scenery_order_state_track_nodate);
		emptyTipView = (TextView) findViewById(R.id.scenery_order_state_track_tip);

		contentLayout = (LinearLayout) findViewById(R.id.scenery_order_track_main);

		// Must stay after the findViewById calls, because loading writes to listView and the two
		// layouts through showEmptyState and setAdapter.
		loadTrackData();
	}

	@Override
	protected void onNavigationClick() {
		super.onNavigationClick();
		onBackPressed();
	}
}
