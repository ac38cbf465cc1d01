/*
 * Shows a list of Passenger12306 entries as fixed-width name rows and turns a tap on a row into a
 * dispatcher event. onCreateViewHolder inflates a row and applies itemWidth. onBindViewHolder
 * fills in the name and attaches a PassengerClickListener. That listener's tap comes back to
 * onPassengerClicked, which posts event code 9 with the passenger. setItemWidth has to be called
 * before rows are created for the width to take effect.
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
import com.qualerel.go.module.trade.event.TradeEventDispatcher;
import com.qualerel.go.project.train.entity.obj.Passenger12306;

import java.util.List;

public final class PlaceOrderPassengerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Passenger12306> passengers;

    /**
     * Width in pixels given to each new row; it stays 0 until setItemWidth is called.
     */
    private int itemWidth;

    public PlaceOrderPassengerAdapter(Context context, List<Passenger12306> passengers) {
        this.context = context;
        this.passengers = passengers;
    }

    static final void onPassengerClicked(Passenger12306 passenger, View view) {
        TradeEventDispatcher.getInstance().postEvent(9, passenger);
    }

    @Override
    public int getItemCount() {
        // A null list shows as no rows instead of failing.
        return passengers != null ? passengers.size() : 0;
    }

    public PassengerViewHolder createPassengerViewHolder(ViewGroup parent, int viewType) {
        // With a null root the inflated row has no layout params of its own, which is why
        // applyWidth sets them explicitly.
        View view = View.inflate(context, R.layout.trade_place_an_order_passenger_item_layout, null);
        PassengerViewHolder holder = new PassengerViewHolder(view);

        // The width is applied only here, so a later setItemWidth affects only rows created after
        // that call.
        holder.applyWidth(itemWidth);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindPassenger((PassengerViewHolder) viewHolder, position);
    }

    public void bindPassenger(PassengerViewHolder holder, final int position) {
        final Passenger12306 passenger = passengers.get(position);
        holder.textName.setText(passenger.Lname);
        // A new listener on each bind keeps a recycled row tied to the passenger it now shows.
        holder.itemView.setOnClickListener(new PassengerClickListener(passenger));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPassengerViewHolder(parent, viewType);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public static class PassengerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_name)
        AppCompatTextView textName;

        public PassengerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void applyWidth(int width) {
            // Only the width is fixed; the height wraps the row's content.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }
    }

}
