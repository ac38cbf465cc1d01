/*
 * A reusable icon-plus-text row: the constructors inflate its layout and bind the icon and text
 * views, and setImageResource and setDesc then fill them. FlightEquipmentInfoView creates these
 * rows in code through the one-argument constructor.
 */
package com.qualerel.go.project.internalflight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;

public class FlightEuipmentItemView extends LinearLayout {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    public FlightEuipmentItemView(Context context) {
        this(context, null);
    }

    public FlightEuipmentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightEuipmentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before bind, since the bound ids live in the inflated layout.
        inflate(getContext(), R.layout.flight_equipment_item_view, this);
        ButterKnife.bind(this);
    }

    public void setDesc(String desc){
        tvDesc.setText(desc);
    }

    public void setImageResource(int resourceId){
        ivIcon.setImageResource(resourceId);
    }
}
