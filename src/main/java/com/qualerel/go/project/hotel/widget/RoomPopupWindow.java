/*
 * Bottom-anchored dimmed popup that lists room option strings and reports the chosen one.
 * updateData supplies the list, the currently selected string, the TextView to report back and the
 * title, and show then displays the panel at the bottom of the anchor view's window. Tapping a row
 * passes the target view and the chosen string to the listener, then dismisses the popup. The
 * adapter and the click handler both read dataList, so updateData must run before show.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ViewUtils;
import com.qualerel.widget.adapter.ArrayDataAdapter;
import com.qualerel.widget.popup.DimPopupWindow;

import java.util.ArrayList;

/**
 * 酒店房间选择弹窗
 */
public class RoomPopupWindow {
    private Context context = null;
    private LayoutInflater inflater = null;
    private View anchorView = null;
    private DimPopupWindow popupWindow = null;
    private LinearLayout contentView = null;
    private TextView titleView = null;
    private RoomAdapter adapter = null;
    /**
     * Rows are matched against this by text equality to mark the current choice.
     */
    private String selectedTag = null;
    private TextView targetView = null;
    private ArrayList<String> dataList = null;
    private OnRoomSelectListener listener = null;

    /**
     * The target view is handed back unchanged, so one popup can serve several fields.
     */
    public interface OnRoomSelectListener {
        void onSelect(TextView targetView, String tag);
    }

    public RoomPopupWindow(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        this.inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        contentView = (LinearLayout) inflater.inflate(R.layout.hotel_choose_room_pop_view_layout, null);
        // A fixed panel height of 300dp, converted to pixels, pinned to the bottom when the parent
        // is a RelativeLayout.
        int height = DensityUtils.dp2px(context, 300.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentView.setLayoutParams(params);
        ListView listView = (ListView) contentView.findViewById(R.id.hotel_pop_win_listview);
        adapter = new RoomAdapter();
        listView.setAdapter(adapter);
        titleView = (TextView) contentView.findViewById(R.id.hotel_pop_win_title);
        popupWindow = new DimPopupWindow(context);
        popupWindow.setContentView(contentView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Without a listener, a tap neither reports a choice nor dismisses the popup.
                if (listener != null) {
                    listener.onSelect(targetView, dataList.get(position));
                    popupWindow.dismissWithAnimation();
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    public void show() {
        // Gravity.BOTTOM with zero offsets places the panel flush with the bottom of the anchor
        // view's window.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void setListener(OnRoomSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The same list is given to the adapter and kept in dataList for the click handler. An empty
     * or null title hides the title view.
     */
    public void updateData(ArrayList<String> data, String selectTag, TextView targetView, String title) {
        this.dataList = data;
        this.selectedTag = selectTag;
        adapter.setData(data);
        this.targetView = targetView;
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    private class RoomAdapter extends ArrayDataAdapter<String> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row layout is inflated only when there is no view to reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.hotel_choose_room_list_item, parent, false);
            }
            TextView tv = (TextView) ViewUtils.getHolderView(convertView, R.id.hotel_pop_win_tv);
            ImageView iv = (ImageView) ViewUtils.getHolderView(convertView, R.id.hotel_pop_win_img_right);
            String tag = dataList.get(position);
            tv.setText(tag);
            // The row whose text equals selectedTag shows the check image and blue text; every
            // other row hides the image and uses the primary style.
            iv.setVisibility(TextUtils.equals(selectedTag, tag) ? View.VISIBLE : View.GONE);
            tv.setTextAppearance(context,
                    TextUtils.equals(selectedTag, tag) ? R.style.tv_list_blue_style : R.style.tv_list_primary_style);
            return convertView;
        }
    }
}
