/*
 * Builds the order page from a TerminalResultBean passed as the "data" extra and held in
 * TerminalOrderState together with the chosen passengers. The train, the start car, the end car
 * and the hotel are each shown only when their data is present. Passengers are changed through a
 * routed selection page or by clicking a passenger; each change replaces the list in orderState,
 * notifies the adapter and recomputes the total. Paying hands the passengers, phone, date, and the
 * terminal converted to schedule and ticket state, to TrainOrderControl.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.TradeBridge;
import com.qualerel.go.module.trade.control.TerminalOrderState;
import com.qualerel.go.module.trade.control.TrainOrderControl;
import com.qualerel.go.module.trade.control.adapter.PlaceOrderPassengerAdapter;
import com.qualerel.go.module.trade.entity.TerminalResultBean;
import com.qualerel.go.module.trade.event.passenger.PassengerEvent;
import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.urlroute.Router;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 联程下单页：展示所选火车/用车/酒店，选择 12306 乘客、填写联系人后提交火车票订单
 */
public class TradePlaceOrderActivity extends BaseActivity {
    /**
     * Request code for the passenger selection route, matched in onActivityResult.
     */
    private static final int REQUEST_PASSENGER = 16;

    CardView mCardBusiness;
    AppCompatTextView mTextStartDate;
    RelativeLayout mLayoutBarUseCar;
    AppCompatTextView mTextUseCarStartTitle;
    AppCompatTextView mTextUseCarStartType;
    RelativeLayout mLayoutBarTrain;
    AppCompatTextView mTextTrain;
    AppCompatTextView mTextTrainSeatType;
    AppCompatTextView mTextEndDate;
    RelativeLayout mLayoutBarUseCarEnd;
    AppCompatTextView mTextUseCarEndTitle;
    AppCompatTextView mTextUseCarEndType;
    AppCompatTextView mTextHotelTitle;
    AppCompatTextView mTextHotelRoomType;
    LinearLayoutCompat mLayoutBarStayNum;
    LinearLayoutCompat mLayoutBarRoomNum;
    LinearLayoutCompat mLayoutHotel;
    AppCompatTextView mTextNumStayInfo;
    LinearLayoutCompat mLayoutAnchor;
    AppCompatEditText mEditPhoneNumber;
    AppCompatEditText mEditContact;
    AppCompatTextView mTextTotalPrice;
    RecyclerView mGridPassengers;

    private final TerminalOrderState orderState = new TerminalOrderState();
    private final TrainOrderControl orderControl = new TrainOrderControl();
    private PlaceOrderPassengerAdapter passengerAdapter;
    /**
     * Set from the "query_date" extra; used for the start date text and for the submitted order.
     */
    private String queryDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_place_order_activity);
        ButterKnife.bind(this);
        // Registered to receive PassengerEvent clicks; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        TerminalResultBean terminal = getIntent().getParcelableExtra("data");
        // A missing extra is replaced with an empty bean, so the code below never works on a null
        // terminal.
        orderState.setTerminal(terminal != null ? terminal : new TerminalResultBean());
        // queryDate must be read before showTerminal, which writes it into the start date text.
        queryDate = getIntent().getStringExtra("query_date");
        showTerminal(orderState.getTerminal());

        passengerAdapter = new PlaceOrderPassengerAdapter(this, orderState.getPassengers());
        mGridPassengers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mGridPassengers.setAdapter(passengerAdapter);
        showTotalPrice();
    }

    private void showTerminal(TerminalResultBean terminal) {
        mTextStartDate.setText(queryDate);
        mLayoutBarTrain.setVisibility(terminal.trainData != null ? View.VISIBLE : View.GONE);
        if (terminal.trainData != null) {
            // The train number is also stored in orderState for the order.
            orderState.setTrainNo(terminal.trainData.trainNum);
            mTextTrain.setText(terminal.trainData.trainNum + " " + terminal.trainData.fromCity + "-" + terminal.trainData.toCity);
            mTextTrainSeatType.setText(terminal.trainData.seatCn);
        }
        mLayoutBarUseCar.setVisibility(terminal.useCarStartData != null ? View.VISIBLE : View.GONE);
        if (terminal.useCarStartData != null) {
            mTextUseCarStartTitle.setText(terminal.useCarStartData.actualProduct);
            mTextUseCarStartType.setText(terminal.useCarStartData.carTypeName);
        }
        mLayoutBarUseCarEnd.setVisibility(terminal.useCarEndData != null ? View.VISIBLE : View.GONE);
        if (terminal.useCarEndData != null) {
            mTextUseCarEndTitle.setText(terminal.useCarEndData.actualProduct);
            mTextUseCarEndType.setText(terminal.useCarEndData.carTypeName);
        }
        mLayoutHotel.setVisibility(terminal.hotelData != null ? View.VISIBLE : View.GONE);
        if (terminal.hotelData != null) {
            mTextHotelTitle.setText(terminal.hotelData.name);
            mTextHotelRoomType.setText(terminal.hotelData.roomType);
        }
    }

    private void showTotalPrice() {
        TerminalResultBean terminal = orderState.getTerminal();
        // Uses the seat price when both the train and its price exist, otherwise "0"; an
        // unparseable price also gives 0. Example: a price of "55.5" with 2 passengers gives
        // 111.0.
        String price = terminal.trainData != null && terminal.trainData.seatPrice != null ? terminal.trainData.seatPrice : "0";
        double total;
        try {
            total = Double.parseDouble(price) * orderState.getPassengers().size();
        } catch (NumberFormatException e) {
            total = 0;
        }
        // String.valueOf prints the double as it is, for example 111.0 rather than 111 or 111.00.
        mTextTotalPrice.setText(getString(R.string.format_price, String.valueOf(total)));
    }

    void onPayClick() {
        // The phone number is trimmed before submitting; the schedule and ticket state are derived
        // from the same terminal the page shows.
        orderControl.submitOrder(this, orderState.getPassengers(), mEditPhoneNumber.getText().toString().trim(), "", queryDate,
                orderState.toTrainSchedule(orderState.getTerminal()), orderState.toTicketState(orderState.getTerminal()));
    }

    void onPriceDetailClick() {
        // Anchors the price detail to mLayoutAnchor and passes the current passenger count.
        orderState.showPriceDetail(this, mLayoutAnchor, orderState.getTerminal(), orderState.getPassengers().size());
    }

    void onAddPassengerClick() {
        Bundle bundle = new Bundle();
        // Sends the current passengers under "selected_adult", the same key onActivityResult reads
        // back.
        bundle.putSerializable("selected_adult", orderState.getPassengers());
        Router.bundleRoute(TradeBridge.LOGIN12306).putBundle(bundle).setJumpCode(REQUEST_PASSENGER).start(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that actually contains the "selected_adult" key replaces the
        // passengers; a cancelled or empty result keeps the current list.
        if (requestCode == REQUEST_PASSENGER && resultCode == RESULT_OK && data != null && data.getExtras() != null
                && data.getExtras().containsKey("selected_adult")) {
            // Unchecked cast: the extra is taken to be an ArrayList of Passenger12306.
            orderState.setPassengers((ArrayList<Passenger12306>) data.getExtras().getSerializable("selected_adult"));
            passengerAdapter.notifyDataSetChanged();
            showTotalPrice();
        }
    }

    /**
     * 点击已选乘客即移除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassengerClick(PassengerEvent event) {
        // Works on a copy, so the removal produces a new list that is handed to setPassengers
        // instead of changing orderState's list in place; remove uses equals and drops only the
        // first match.
        ArrayList<Passenger12306> passengers = new ArrayList<>(orderState.getPassengers());
        passengers.remove(event.passenger);
        orderState.setPassengers(passengers);
        passengerAdapter.notifyDataSetChanged();
        showTotalPrice();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
