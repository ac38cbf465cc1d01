/*
 * Binds a list of grab-ticket packages, one row each, and tracks a single selected package by its
 * comboId. The constructor seeds that id. Each bindView fills a row and sets the select icon's
 * drawable level by comparing the row's comboId with the stored id. A click on the icon or the row
 * replaces the id and redraws every row, so only one id is held at a time, and getSelectedComboId
 * reads the choice back.
 */
package com.qualerel.go.project.train.ui.activity.grabticket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.project.train.entity.obj.GrabPackageObj;
import com.qualerel.go.project.train.frame.adapter.base.BaseListAdapter;
import com.qualerel.go.R;

import java.util.List;

/**
 * 抢票套餐列表
 */
public class GrabPackageAdapter extends BaseListAdapter<GrabPackageObj> {

    /**
     * 当前选中套餐id
     */
    private int selectedComboId = 0;

    public GrabPackageAdapter(Context context, int selectedId, List<GrabPackageObj> data) {
        super(context, data, R.layout.train_grab_package_item);
        selectedComboId = selectedId;
    }

    @Override
    protected void bindView(ViewHolder holder, final GrabPackageObj item, int position) {
        TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_package_title);
        final TextView tvContent = (TextView) holder.itemView.findViewById(R.id.tv_package_content);
        TextView tvMsg = (TextView) holder.itemView.findViewById(R.id.tv_package_message);
        final ImageView ivSelect = (ImageView) holder.itemView.findViewById(R.id.iv_package_select);
        TextView tvPrice = (TextView) holder.itemView.findViewById(R.id.tv_package_price);
        // The views are looked up before this check, so a null item leaves the row's views and
        // listeners as an earlier bind left them.
        if (item == null)
            return;
        // A nonzero total price shows the message, content and price. A price of 0 instead adds a
        // fixed queue note to the title and hides those three views.
        if (item.getTotalPrice() != 0) {
            tvMsg.setText(item.getTagMsg());
            tvContent.setText(item.getContent());
            tvMsg.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getTitle());
            tvPrice.setText(context.getResources().getString(R.string.train_grab_package_price, "" + item.getTotalPrice()));
        } else {
            tvTitle.setText(item.getTitle() + " 排队出票 2次/分");
            tvMsg.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
        }

        tvContent.setTag(position);
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Storing the id and then redrawing all rows is what moves the level-3 icon from
                // the old row to this one.
                selectedComboId = item.comboId;
                notifyDataChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Row taps are forwarded to the icon, so both paths share one selection handler.
                ivSelect.performClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        ivSelect.getDrawable().setLevel(selectedComboId == item.comboId ? 3 : 2);
    }

    public int getSelectedComboId() {
        return selectedComboId;
    }
}
