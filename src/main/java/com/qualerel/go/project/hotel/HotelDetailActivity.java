package com.qualerel.go.project.hotel;

import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;

/**
 * 国内酒店详情：列表、地图卡片、首页与 HotelDetailManualTarget 以 "data"（HotelSearchCondition）打开。
 */
public class HotelDetailActivity extends BaseActivity {

    /** 打开详情的条件（酒店 id、入离日期等） */
    public HotelSearchCondition searchCondition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchCondition = (HotelSearchCondition) getIntent().getSerializableExtra("data");
        if (searchCondition == null) {
            searchCondition = new HotelSearchCondition();
        }
    }
}
