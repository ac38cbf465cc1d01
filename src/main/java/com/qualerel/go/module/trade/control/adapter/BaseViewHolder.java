/*
 * Common row holder base for the address and station adapters; it only passes the view up to
 * ItemViewHolder.
 */
package com.qualerel.go.module.trade.control.adapter;

import android.view.View;

class BaseViewHolder extends com.qualerel.go.widget.irecyclerview.ItemViewHolder {
    BaseViewHolder(View itemView) {
        super(itemView);
    }
}
