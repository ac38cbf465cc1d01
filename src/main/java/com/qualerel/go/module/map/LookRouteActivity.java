/*
 * Lists the steps of a Baidu RouteLine passed in the intent and returns the chosen step to the
 * caller. onCreate reads the route and its type label, records the step count, and binds
 * RouteStepAdapter, which reads each step's instructions from the same route field. Tapping a row
 * sets result code 1 with the row index in an "index" extra and finishes.
 */
package com.qualerel.go.module.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.BikingRouteLine.BikingStep;
import com.baidu.mapapi.search.route.DrivingRouteLine.DrivingStep;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.WalkingRouteLine.WalkingStep;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;

public class LookRouteActivity extends ActionBarActivity {

	/**
	 * Set once in onCreate and served by getCount; it stays 0 when no route arrives.
	 */
	private int stepCount;

	private RouteLine route;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_look_route);

		Intent intent = getIntent();
		String title = "";
		if (intent != null) {
			title = getIntent().getStringExtra("navType");
			route = (RouteLine) getIntent().getParcelableExtra("route");
		}
		setTitle("查看" + title + "路线");

		// Without a route the list view gets neither an adapter nor a click handler.
		if (route != null) {
			stepCount = route.getAllStep().size();

			ListView listView = (ListView) findViewById(R.id.look_route_listview);
			listView.setCacheColorHint(0);
			listView.setAdapter(new RouteStepAdapter());
			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The trace engine's enter call runs before the handler's work and its exit
					// call after it.
					NBSEventTraceEngine.onItemClickEnter(view, position, this);
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// id equals the row position because getItemId returns position, so the caller
					// receives the zero-based step index as text; e.g. "2" for the third row.
					bundle.putString("index", String.valueOf(id));
					intent.putExtras(bundle);
					// Result code 1 is Activity.RESULT_FIRST_USER, not RESULT_OK, so callers must
					// test for 1.
					setResult(1, intent);
					finish();
					NBSEventTraceEngine.onItemClickExit();
				}
			});
		}
	}

	/**
	 * Items are bare positions; getView looks up the matching step in route on every call.
	 */
	private class RouteStepAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return stepCount;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.listitem_map_route_adapter, null);
			TextView tvNumber = (TextView) layout.findViewById(R.id.route_number);
			TextView tvRouteStep = (TextView) layout.findViewById(R.id.route_content);
			// Integer addition runs before the string concatenation, so position 0 shows "1、".
			tvNumber.setText(position + 1 + "、");
			if (route != null) {
				Object obj = route.getAllStep().get(position);
				// Each known step subclass is tested in turn to reach its instructions, and any
				// other step type clears the text.
				if (obj instanceof DrivingStep) {
					tvRouteStep.setText(((DrivingStep) obj).getInstructions());
				} else if (obj instanceof WalkingStep) {
					tvRouteStep.setText(((WalkingStep) obj).getInstructions());
				} else if (obj instanceof TransitStep) {
					tvRouteStep.setText(((TransitStep) obj).getInstructions());
				} else if (obj instanceof BikingStep) {
					tvRouteStep.setText(((BikingStep) obj).getInstructions());
				} else {
					tvRouteStep.setText(null);
				}
			}

			return layout;
		}

	}

}
