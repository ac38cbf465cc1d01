/*
 * Shows a list of price entries, each entry a ticket type and an HTML price description packed
 * into one string.
 */
package com.qualerel.go.project.train.ui.activity.order.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.qualerel.go.R;

import com.qualerel.go.project.train.frame.adapter.base.BaseListAdapter;

import java.util.List;

public class PriceListAdapter extends BaseListAdapter<String> {
    private Context context;

    public PriceListAdapter(Context context, List<String> dataList) {
        super(context, dataList, R.layout.train_price_list_item);
        this.context = context;
    }

    @Override
    protected void bindView(ViewHolder holder, String item, int position) {
        // Each entry holds the ticket type and the HTML price text, joined by "_"
        String[] infos = item.split("_");

        TextView typeTV = (TextView) holder.findView(R.id.ticketType);
        typeTV.setText(infos[0]);

        TextView priceTV = (TextView) holder.findView(R.id.priceDec);
        // infos[1] exists only if the item contains "_". Text after a second "_" is dropped, so
        // "Adult_<b>90</b>_x" shows type "Adult" and a bold 90.
        priceTV.setText(Html.fromHtml(infos[1]));
    }
}
