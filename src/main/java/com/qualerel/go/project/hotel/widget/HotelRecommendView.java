/*
 * Single recommendation row: the constructor inflates its layout into this LinearLayout and keeps
 * the name and tag views, and setItemData fills them from a HotelThirdSearchObject.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.HotelThirdSearchObject;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.utils.CollectionUtils;

public class HotelRecommendView extends LinearLayout {
    private LinearLayout itemLayout;
    private TextView nameView;
    private TextView hotView;

    public HotelRecommendView(Context context) {
        super(context);
        inflate(context, R.layout.hotel_individual_recommend_layout, this);
        itemLayout = (LinearLayout) findViewById(R.id.ll_parent);
        nameView = (TextView) findViewById(R.id.tv_name);
        hotView = (TextView) findViewById(R.id.tv_hot);
    }

    public void setItemData(HotelThirdSearchObject data) {
        // The unchecked background is set on every bind, even when data is null.
        itemLayout.setBackgroundResource(R.drawable.bg_hotel_search_unchecked);
        if (data != null) {
            nameView.setText(data.sortTagName);
            // When tagSubInfoNew has entries, HotelUtils.setTagText fills hotView; otherwise the
            // view is hidden, and this method never sets it back to visible.
            if (data.tagSubInfoNew != null && !CollectionUtils.isEmpty(data.tagSubInfoNew)) {
                HotelUtils.setTagText(hotView, data.tagSubInfoNew);
            }else{
                hotView.setVisibility(GONE);
            }
        }
    }
}
