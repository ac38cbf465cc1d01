/*
 * Base ViewHolder that binds annotated subclass views with ButterKnife and, when a listener is
 * given, reports item clicks with the adapter position.
 */
package com.qualerel.go.component.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * RecyclerView 的 ViewHolder 封装
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView,final CityItemListener listener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        if (listener != null)
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the position is
                // unknown at click time.
                listener.onItemClick(v,getAdapterPosition());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
