/*
 * Lists places as station rows, each with a type icon, a label and a distance, and turns a tap on
 * a row into a dispatcher event. Rows are inflated in onCreateViewHolder and filled in
 * bindStation. bindStation picks the icon and label from the bean's type and attaches a
 * StationClickListener. The tap returns to onStationClicked, which posts event code 7 with the
 * bean. Every element that gets bound must be a StationBean, even though the list holds PlaceBean.
 */
package com.qualerel.go.module.trade.control.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.module.trade.entity.PlaceBean;
import com.qualerel.go.module.trade.entity.StationBean;
import com.qualerel.go.module.trade.event.TradeEventDispatcher;

import java.util.List;

public final class TradeAddressStationAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PlaceBean> places;

    public TradeAddressStationAdapter(Context context, List<PlaceBean> places) {
        this.context = context;
        this.places = places;
    }

    static final void onStationClicked(StationBean bean, View view) {
        // Only the bean reaches the dispatcher, under event code 7.
        TradeEventDispatcher.getInstance().postEvent(7, bean);
    }

    @Override
    public int getItemCount() {
        // A null list shows as no rows, so bindStation is never reached.
        return places != null ? places.size() : 0;
    }

    public StationViewHolder createStationViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.trade_address_list_station_item_layout, null);
        return new StationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindStation((StationViewHolder) viewHolder, position);
    }

    public void bindStation(StationViewHolder holder, final int position) {
        // Throws ClassCastException if this position holds a PlaceBean that is not a StationBean.
        final StationBean bean = (StationBean) places.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Stays 0, and the label stays empty, when type is null or matches none of "city", "train"
        // or "flight".
        int resId = 0;
        // These are separate ifs, but type can equal only one string, so at most one branch runs.
        if (TextUtils.equals(bean.type, "city")) {
            resId = R.drawable.icon_businesstrip_tag_city;
            // A city row shows only the city name.
            builder.append(bean.cityName);
        }
        if (TextUtils.equals(bean.type, "train")) {
            resId = R.drawable.icon_businesstrip_tag_train;
            // A train row shows only the station name.
            builder.append(bean.stationName);
        }
        if (TextUtils.equals(bean.type, "flight")) {
            resId = R.drawable.icon_businesstrip_tag_airport;
            // A flight row joins city and station with a space; for example, city "Shanghai" and
            // station "Hongqiao" give "Shanghai Hongqiao".
            builder.append(bean.cityName).append(" ").append(bean.stationName);
        }

        holder.imageIcon.setImageResource(resId);
        holder.textAddress.setText(builder);
        holder.textDistance.setText(bean.distance);

        // A new listener on each bind keeps a recycled row tied to the station it now shows.
        holder.itemView.setOnClickListener(new StationClickListener(bean));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStationViewHolder(parent, viewType);
    }

    public static class StationViewHolder extends BaseViewHolder {
        @BindView(R.id.image_icon)
        AppCompatImageView imageIcon;
        @BindView(R.id.text_address)
        AppCompatTextView textAddress;
        @BindView(R.id.text_distance)
        AppCompatTextView textDistance;

        StationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
