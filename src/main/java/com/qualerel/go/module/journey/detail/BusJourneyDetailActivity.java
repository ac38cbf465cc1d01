/*
 * Bus ticket journey detail screen filled entirely from the OrderCard passed to start. No detail
 * request is made, so the loading and error layouts are hidden at once. The card's
 * serializableData supplies the station, time, passenger and ticket text. The order button bar is
 * shown only if OrderCardButtonHelper binds a button, and the destination city's weather is
 * requested last.
 */
package com.qualerel.go.module.journey.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.module.journey.entity.obj.OrderCard;
import com.qualerel.go.module.journey.view.OrderCardButtonHelper;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.go.module.journey.entity.obj.BusTicketListObject;
import com.qualerel.go.module.journey.entity.obj.ExtendBusObject;
import com.qualerel.widget.adapter.HeadFootAdapter;
import com.qualerel.widget.listview.SimulateListView;

/**
 * 汽车票行程详情：内容取自卡片数据。
 */
public class BusJourneyDetailActivity extends BaseJourneyDetailActivity {

    TextView tv_type;
    TextView tv_start_station;
    TextView tv_start_date;
    TextView tv_end_station;
    TextView tv_start_time;
    TextView tv_ticket_info;
    View mLoadingLayout;
    LoadErrLayout mErrorLayout;
    ScrollView mContentLayout;
    LinearLayout ll_order_btn;
    TextView tv_botton_content;
    TextView tv_passenger_name;
    TextView tv_check_port;
    TextView tv_seat_no;
    SimulateListView lv_ticket;

    public static void start(Context context, OrderCard card) {
        Intent intent = new Intent(context, BusJourneyDetailActivity.class);
        // The card goes under the OrderCard key, the same key the other journey detail starters
        // use.
        intent.putExtra("OrderCard", card);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.journey_activity_bus_detail);
        // Runs after setContentView so the views exist when binding.
        ButterKnife.bind(this);
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        // serializableData must already hold an ExtendBusObject; a card whose extendData was never
        // converted, or was converted to another class, fails this cast.
        ExtendBusObject bus = (ExtendBusObject) orderCard.serializableData;
        setTitle(orderCard.projectName);
        tv_type.setText(bus.coachType);
        tv_start_station.setText(bus.dptStation);
        tv_end_station.setText(bus.arrStation);
        tv_start_date.setText(bus.shortStartDate);
        tv_start_time.setText(bus.dptDateTime);
        tv_ticket_info.setText(bus.extraInfo);
        tv_passenger_name.setText(bus.passengerName);
        tv_check_port.setText(bus.checkPort);
        tv_seat_no.setText(bus.seatNo);
        // Each ticket row is a plain TextView showing the ticket number and password separated by
        // two spaces; recycled rows are reused as TextViews.
        lv_ticket.setAdapter(new HeadFootAdapter<BusTicketListObject>(mActivity, bus.ticketList) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                TextView item = convertView == null ? new TextView(mContext) : (TextView) convertView;
                BusTicketListObject ticket = getItem(position);
                item.setText(ticket.ticketNo + "  " + ticket.ticketPassWord);
                return item;
            }
        });
        // bindOrderDetailButton reports whether it bound a button, and that result sets the bar's
        // visibility.
        ll_order_btn.setVisibility(new OrderCardButtonHelper(mActivity, orderCard).bindOrderDetailButton(ll_order_btn, tv_botton_content)
                ? View.VISIBLE : View.GONE);
        requestCityWeather(orderCard.destCityId, orderCard.destCityName);
    }
}
