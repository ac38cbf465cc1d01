/*
 * Shows an order's price breakdown full screen, using the popup layout.
 * PriceListPopup.buildPriceItems turns the orderDetail extra into rows, and PriceListAdapter shows
 * them in a vertical list. The close button gets a CloseClickListener. ButterKnife binding must
 * come right after setContentView, because recyclerView and ivCloseBtn are used immediately
 * afterwards.
 */
package com.qualerel.go.project.train.ui.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.train.entity.obj.OrderDetailObj;
import com.qualerel.go.project.train.ui.activity.order.adapter.PriceListAdapter;
import com.qualerel.go.project.train.ui.activity.order.c.PriceListPopup;

/**
 * 订单价格明细（extra: orderDetail）
 */
public class OrderDetailPriceActivity extends BaseActivity {

    RecyclerView recyclerView;
    ImageView ivCloseBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_price_list_popup);
        ButterKnife.bind(this);
        OrderDetailObj orderDetail = (OrderDetailObj) getIntent().getSerializableExtra("orderDetail");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PriceListAdapter(this, PriceListPopup.buildPriceItems(this, orderDetail)));
        ivCloseBtn.setOnClickListener(new CloseClickListener(this));
    }
}
