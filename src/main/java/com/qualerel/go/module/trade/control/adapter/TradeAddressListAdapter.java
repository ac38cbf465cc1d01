/*
 * Lists address entries, each with a name line and an info line, and turns a tap on a row into a
 * dispatcher event. Rows are inflated in onCreateViewHolder and filled in bindAddress, which also
 * attaches an AddressClickListener. A tap returns to onAddressClicked, which posts event code 8
 * with the tapped bean. The list is typed as PlaceBean, but every element that gets bound must be
 * an AddressBean.
 */
package com.qualerel.go.module.trade.control.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.module.trade.entity.AddressBean;
import com.qualerel.go.module.trade.entity.PlaceBean;
import com.qualerel.go.module.trade.event.TradeEventDispatcher;

import java.util.List;

public final class TradeAddressListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference as passed to the constructor; it may be null, which shows as an empty
     * list.
     */
    private List<PlaceBean> addresses;

    public TradeAddressListAdapter(Context context, List<PlaceBean> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    static final void onAddressClicked(AddressBean bean, View view) {
        TradeEventDispatcher.getInstance().postEvent(8, bean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so bindAddress is never asked for a position.
        return addresses != null ? addresses.size() : 0;
    }

    public AddressViewHolder createAddressViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.trade_address_list_address_item_layout, null);
        return new AddressViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindAddress((AddressViewHolder) viewHolder, position);
    }

    public void bindAddress(AddressViewHolder holder, int position) {
        // The cast throws ClassCastException if the PlaceBean at this position is not an
        // AddressBean.
        final AddressBean bean = (AddressBean) addresses.get(position);
        holder.textAddress.setText(bean.name);
        holder.textAddressInfo.setText(bean.addressInfo);
        // Replacing the listener on each bind keeps a recycled row reporting the address it now
        // shows.
        holder.itemView.setOnClickListener(new AddressClickListener(bean));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAddressViewHolder(parent, viewType);
    }

    public static class AddressViewHolder extends BaseViewHolder {
        @BindView(R.id.text_address)
        AppCompatTextView textAddress;
        @BindView(R.id.text_address_info)
        AppCompatTextView textAddressInfo;

        AddressViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
