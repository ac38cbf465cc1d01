/*
 * Shows a bottom popup that lists room filter groups as chips and reports the user's choice to an
 * OnFilterListener. The content view and adapter are built once in the constructor. The adapter
 * holds two maps: the pending selection and the confirmed one. Call setRoomFilters to supply
 * groups and setAnchorView before showWithFilters, which seeds the pending selection from a given
 * map. Confirm moves the pending selection into the confirmed map, dismisses the popup and
 * notifies the listener. Reset clears the pending selection and redraws the list.
 */
package com.qualerel.go.project.hotel.filter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.project.hotel.entity.obj.FilterTypes;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;
import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.widget.listview.SimulateListView;
import com.qualerel.widget.popup.DimPopupWindow;

import java.util.concurrent.ConcurrentMap;

public class FilterPopWindow {
    private Context context;
    private OnFilterListener listener;
    private LayoutInflater inflater;
    private DimPopupWindow popWindow;
    private View contentView;
    private Button confirmButton;
    private Button resetButton;
    private SimulateListView listView;

    /**
     * Holds both selection maps; the button handlers below read and replace the adapter's public
     * maps directly.
     */
    private HotelFilterAdapter adapter;

    /**
     * Parent view passed to showAtLocation, so it must be set before showWithFilters is called.
     */
    private View anchorView;

    public interface OnFilterListener {

        /**
         * Called when the user presses the confirm button, with the confirmed filters.
         */
        void onConfirm(ConcurrentMap<String, FilterTypes> filterTypesMap);

        /**
         * Called after the pending selections were cleared and the list redrawn; the popup stays
         * open.
         */
        void onReset();
    }

    public FilterPopWindow(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        contentView = inflater.inflate(R.layout.hotel_detail_pop_window_layout, null);
        confirmButton = (Button) contentView.findViewById(R.id.btn_hotel_filter_confirm);
        resetButton = (Button) contentView.findViewById(R.id.btn_hotel_filter_reset);

        popWindow = new DimPopupWindow(context);
        // The content spans the full width, is 400dp tall and is pinned to the bottom of a
        // RelativeLayout parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 400f));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentView.setLayoutParams(lp);
        popWindow.setContentView(contentView);

        listView = (SimulateListView) contentView.findViewById(R.id.hotel_filter_list_view);
        adapter = new HotelFilterAdapter(context);
        listView.setAdapter(adapter);

        bindListeners();

    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Clearing the old map before replacing it also empties any map a listener kept
                // from an earlier confirm.
                adapter.confirmedFilterMap.clear();
                adapter.confirmedFilterMap = FilterUtils.deepCopyMap(adapter.filterMap);
                // Pending choices are emptied here, so the next showWithFilters call must pass the
                // selection it wants redisplayed.
                adapter.filterMap.clear();
                popWindow.dismissWithAnimation();

                if(listener != null) {
                    // The listener receives the adapter's own confirmed map, not a copy.
                    listener.onConfirm(adapter.confirmedFilterMap);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                adapter.filterMap.clear();
                adapter.notifyDataSetChanged();
                if(listener != null) {
                    listener.onReset();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public HotelFilterAdapter getAdapter() {
        return adapter;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setRoomFilters(GetHotelInfoResBody.RoomFilters roomFilters) {
        // A null argument leaves the groups already set in the adapter.
        if (roomFilters != null) {
            adapter.setData(roomFilters.groupFilters);
        }
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }


    public void showWithFilters(ConcurrentMap<String, FilterTypes> filterMap) {
        popWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        // The adapter stores a deep copy of filterMap, so toggling chips never changes the
        // caller's map.
        adapter.restoreFilters(filterMap);
    }
}
