/*
 * Draws one flight row and opens cabin selection when the row is tapped. RecyclerHolder reads its
 * flight from the owning adapter by position, then fills in the times, price, airports and stop
 * visibility. It also rebuilds the airline strip on each bind: an airline text with an icon, a
 * craft text, and a share tag when isf reads true. A tap makes the flight the only entry in
 * selectedItems and calls notifyChanged. It then starts FlightCabinSelectActivity with the flight
 * and, when the context is a FlightListActivity, both city names.
 */
package com.qualerel.go.project.internalflight.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.helper.AirlineIcons;
import com.qualerel.go.project.internalflight.FlightCabinSelectActivity;
import com.qualerel.go.project.internalflight.FlightListActivity;
import com.qualerel.go.project.internalflight.utils.FlightPassengerUtils;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.go.project.internalflight.widget.recyclerview.BaseActivityViewHolder;
import com.qualerel.go.project.internalflight.widget.recyclerview.BinderAdapter;
import com.qualerel.go.project.internalflight.widget.recyclerview.ItemBinder;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.display.DensityUtils;

import java.util.HashSet;
import java.util.Set;

public class ListItemBinder extends ItemBinder {
    /**
     * Holds at most one flight after any click, since each click clears it before adding; rows
     * test membership with contains, so the highlight depends on the flight's equals and hashCode.
     */
    private Set<FlightInfoSimpleListObject> selectedItems = new HashSet<>(1);
    private boolean expanded = false;
    private int selectedPosition = -1;
    /**
     * Null unless the binder was built with a FlightListActivity context; the city names go into
     * the Intent only when it is set.
     */
    private FlightListActivity activity;

    public ListItemBinder(Context context, BinderAdapter adapter) {
        super(context, adapter);
        if(context instanceof FlightListActivity){
            activity= (FlightListActivity) context;
        }
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public RecyclerHolder createHolder(ViewGroup parent) {
        return new RecyclerHolder(context,LayoutInflater.from(context).inflate(R.layout.flight_list_item_layout, parent, false));
    }


    /**
     * Binds by adapter position and ignores binderPosition, passing the holder's view type along.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, int binderPosition, int position) {
        bindHolder((RecyclerHolder) holder, position, holder.getItemViewType());
    }

    public void bindHolder(RecyclerHolder holder, int position, int viewType) {
        holder.bindData(position,viewType);
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    /**
     * The view fields are not private because the generated ViewBinding class assigns them
     * directly.
     */
    public class RecyclerHolder extends BaseActivityViewHolder {
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_start_port)
        TextView tvStartPort;
        @BindView(R.id.tv_total_time)
        TextView tvTotalTime;
        @BindView(R.id.tv_arrive_time)
        TextView tvArriveTime;
        @BindView(R.id.iv_line)
        ImageView ivLine;
        @BindView(R.id.tv_arrive_port)
        TextView tvArrivePort;
        @BindView(R.id.tv_middle)
        TextView tvMiddle;
        @BindView(R.id.tv_middle_city)
        TextView tvMiddleCity;
        @BindView(R.id.tv_more_day)
        TextView tvMoreDay;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.tv_rmb)
        TextView tvRmb;
        @BindView(R.id.ll_air_company)
        LinearLayout llAirCompany;
        @BindView(R.id.tv_tax)
        TextView tvTax;
        @BindView(R.id.tv_rest_ticket)
        TextView tvRestTicket;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;

        public RecyclerHolder(Context context, View convertView) {
            super(context, convertView);
        }

        @Override
        public void initViews() {
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void bindData(int position,int viewType) {
            // Fetches the flight through the owning adapter, so the cast relies on that adapter's
            // getItem returning a FlightInfoSimpleListObject.
            final FlightInfoSimpleListObject item = (FlightInfoSimpleListObject) ListItemBinder.this.adapter.getItem(position);
            tvStartTime.setText(item.flyOffOnlyTime);
            tvArriveTime.setText(item.arrivalOnlyTime);
            tvRmb.setText(context.getString(R.string.label_rmb));
            tvTotalPrice.setText(String.valueOf(item.lcp));
            tvStartPort.setText(String.format("", item.otsn, item.boardPoint));
            tvArrivePort.setText(String.format("", item.atsn, item.offPoint));
            // The stop label is shown only when the flight has at least one stop.
            tvMiddle.setVisibility(item.stopNum > 0 ? View.VISIBLE : View.GONE);
            tvTotalTime.setText(item.spantime);

            // Set on every bind so that a click acts on the flight now in this row, not on one
            // from an earlier bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Tracking runs before navigation, with an event name that ends in the flight
                    // number.
                    TrackManager.getInstance(RecyclerHolder.this.activity)
                            .trackActivity((Activity) null, "", "book1_hb_" + item.flightNo);
                    // Clearing first keeps a single selected flight; notifyChanged then lets the
                    // rows redraw their selected state from the set.
                    selectedItems.clear();
                    selectedItems.add(item);
                    notifyChanged();

                    Intent intent = new Intent(context,FlightCabinSelectActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole flight object is put into the Bundle as a Serializable extra under
                    // the key simpleListObject.
                    bundle.putSerializable("simpleListObject",item);
                    if(ListItemBinder.this.activity != null) {
                        bundle.putString("departureCityName", ListItemBinder.this.activity.getDepartureCityName());
                        bundle.putString("arrivalCityName",ListItemBinder.this.activity.getArrivalCityName());
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);

                    FlightPassengerUtils.trackEvent(RecyclerHolder.this.activity, "", "","");
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // The strip is rebuilt from scratch on each bind, so views added for an earlier flight
            // in this recycled row are removed first.
            llAirCompany.removeAllViews();

            TextView tvAirCompanyTemp = createTextView();
            Drawable drawable = AirlineIcons.getAirlineIcon(context.getResources(), item.airCompanyCode);
            if(drawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here,
                // as 28 by 28 pixels with no dip conversion.
                drawable.setBounds(0,0,28,28);
                tvAirCompanyTemp.setCompoundDrawables(drawable,null,null,null);
            }
            tvAirCompanyTemp.setText(String.format("",item.airCompanyName,item.flightNo));
            llAirCompany.addView(tvAirCompanyTemp);

            TextView tvAirPlaneType = createTextView();
            tvAirPlaneType.setText(String.format("",item.CraftName,item.ACPlaneType));
            // A 10dp left margin separates the craft text from the airline text.
            LinearLayout.LayoutParams tempLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            tempLayoutParams.leftMargin = DensityUtils.dip2px(context, 10.0F);
            tvAirPlaneType.setLayoutParams(tempLayoutParams);
            llAirCompany.addView(tvAirPlaneType);

            // Compares with "true" ignoring case, so a null or any other value leaves out the
            // share tag.
            if(Boolean.TRUE.toString().equalsIgnoreCase(item.isf)) {
                TextView tvShare = new TextView(context);
                tvShare.setText("");
                tvShare.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                tvShare.setTextColor(Color.WHITE);
                tvShare.getPaint().setFakeBoldText(true);
                tvShare.setBackground(context.getResources().getDrawable(R.drawable.bg_flight_share_tv));
                tvShare.setGravity(Gravity.CENTER);
                // A fixed 29 by 15 dp tag with a 7dp gap on its left.
                LinearLayout.LayoutParams tempShareLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context,29.0F),DensityUtils.dip2px(context,15.0F));
                tempShareLayoutParams.setMargins(DensityUtils.dip2px(context,7.0F),0,0,0);
                tvShare.setLayoutParams(tempShareLayoutParams);
                llAirCompany.addView(tvShare);
            }

            // The tax line is hidden on every bind of these rows.
            tvTax.setVisibility(View.GONE);

            // Both branches set the state because a recycled row may still carry the selection of
            // the flight it showed before.
            if (selectedItems.contains(item)) {
                rlContent.setSelected(true);
                tvMiddle.setSelected(true);
            } else {
                rlContent.setSelected(false);
                tvMiddle.setSelected(false);
            }
        }


    }
    /**
     * Shared style for the strip texts: one line, 11sp, cut off at the end, centered vertically,
     * with 4dp between the icon and the text.
     */
    public TextView createTextView() {
        TextView tv = new TextView(context);
        tv.setMaxLines(1);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextAppearance(context, R.style.tv_hint_hint_style);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setCompoundDrawablePadding(DensityUtils.dip2px(context,4.0F));
        LinearLayout.LayoutParams tempLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(tempLayoutParams);
        return tv;
    }

}
