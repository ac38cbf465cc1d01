/*
 * Header tab for one cabin group. bindCabins stores the group's cabin list and shows its name and
 * lowest price, getData hands the list back, and setSelected restyles the tab.
 */
package com.qualerel.go.project.internalflight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;

import java.util.ArrayList;

/**
 * 舱位选择页-头部tab
 */
public class FlightSelectTabView extends LinearLayout {

    @BindView(R.id.tv_cabin_name) TextView tv_cabin_name;
    @BindView(R.id.tv_lowest_price) TextView tv_lowest_price;
    @BindView(R.id.tv_blue_line) TextView tv_blue_line;

    /**
     * The list given to bindCabins; null until the first call.
     */
    private ArrayList<FlightInfoSimpleListObject.FlightCabinObj> cabins;

    public FlightSelectTabView(Context context) {
        this(context, null);
    }

    public FlightSelectTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlightSelectTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.flight_select_tab_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Stores the list itself without copying it; lowestPrice is passed through String.format
     * before it is shown.
     */
    public void bindCabins(ArrayList<FlightInfoSimpleListObject.FlightCabinObj> cabins, String cabinName, String lowestPrice) {
        this.cabins = cabins;
        tv_cabin_name.setText(cabinName);
        tv_lowest_price.setText(String.format("", lowestPrice));
    }

    public ArrayList<FlightInfoSimpleListObject.FlightCabinObj> getData() {
        return cabins;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        tv_cabin_name.getPaint().setFakeBoldText(selected);
        tv_lowest_price.getPaint().setFakeBoldText(selected);
        tv_blue_line.setVisibility(selected ? VISIBLE : GONE);
    }
}
