/*
 * A ListView of brand filter entries in which one row at a time is highlighted and any number of
 * rows can show a selection dot. setBrands builds the adapter and the click listener. A click only
 * reports its position to the registered callback, so the owner changes what is shown by calling
 * setSelectedIndex and setSelectedBrands. Both setters store state in this view and ask the
 * adapter to redraw, and getView reads that state for each row.
 */
package com.qualerel.go.project.hotel.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;
import com.qualerel.go.R;
import com.qualerel.utils.ui.ViewUtils;
import com.qualerel.widget.adapter.HeadFootAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BrandLeftView extends ListView {

    private BrandAdapter adapter;
    private Context context;
    /**
     * Position of the highlighted row. It starts at 0 and is drawn with a white background, while
     * the other rows use the main background color.
     */
    private int selectedIndex;
    /**
     * Positions that show the selection dot; it is filled only by copying from setSelectedBrands.
     */
    private Set<Integer> selectedPositions = new HashSet<>();
    private ItemSelectCallback callback;

    interface ItemSelectCallback {
        void onItemSelected(int position);
    }

    public BrandLeftView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BrandLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BrandLeftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public void initView() {
        setClickable(true);
    }

    /**
     * 设置选中的index
     */
    public void setSelectedIndex(int selectedIndex) {
        // Redraws only when the index changes and an adapter exists. A call made before setBrands
        // just stores the index for the first draw.
        if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置品牌筛选
     */
    public void setBrands(ArrayList<GetHotelTopFiltersResBody.BrandFilterInfo> groupList) {
        // Each call replaces both the adapter and the listener.
        adapter = new BrandAdapter(context, groupList);
        setAdapter(adapter);
        BrandLeftView.this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The view does not change its own highlight or dots on a click, so without a
                // callback a tap has no visible effect.
                if (callback != null) {
                    callback.onItemSelected(position);
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        // selectedIndex starts at 0, so on a first call this does nothing; on later calls it moves
        // the highlight back to the first row.
        setSelectedIndex(0);
    }

    /**
     * 设置品牌选中
     */
    public void setSelectedBrands(Set<Integer> selectedIndexs) {
        // A null set keeps the previous dots. Otherwise the elements are copied, so later changes
        // to the caller's set are not seen here.
        if (selectedIndexs != null) {
            selectedPositions.clear();
            selectedPositions.addAll(selectedIndexs);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置点击回调
     */
    public void setSelectBrandCallBack(ItemSelectCallback callback) {
        this.callback = callback;
    }

    private class BrandAdapter extends HeadFootAdapter<GetHotelTopFiltersResBody.BrandFilterInfo> {

        BrandAdapter(Context context, List<GetHotelTopFiltersResBody.BrandFilterInfo> dataList) {
            super(context, dataList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, which is why both the background and the dot visibility are set
            // in every branch below; skipping one would leave the state of another brand on the
            // row.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.brand_index_item_layout, parent, false);
            }
            TextView brandNameView = ViewUtils.findView(convertView, R.id.tv_brand_index_name);
            ImageView selectPointV = ViewUtils.findView(convertView, R.id.iv_select_point);
            brandNameView.setText(getItem(position).tagName);

            if (position == selectedIndex) {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.main_white));
            } else {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_main));
            }

            if (selectedPositions.contains(position)) {
                selectPointV.setVisibility(View.VISIBLE);
            } else {
                selectPointV.setVisibility(View.GONE);
            }

            return convertView;
        }
    }
}
