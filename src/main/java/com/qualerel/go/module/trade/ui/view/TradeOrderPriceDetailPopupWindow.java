/*
 * Popup listing an order's price breakdown, with one bar per trip segment: train, ride to the
 * station, airplane, hotel and ride from the station. The constructor inflates the layout, binds
 * its views and makes a tap on the content dismiss the popup. showBars then shows a bar only when
 * its segment is present in the result bean, and fills the price text of the train and ride bars.
 * showAtLocation does nothing when the parent is not attached to a window.
 */
package com.qualerel.go.module.trade.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.module.trade.entity.HotelBean;
import com.qualerel.go.module.trade.entity.TerminalResultBean;
import com.qualerel.go.module.trade.entity.TrainBean;
import com.qualerel.go.module.trade.entity.UseCarBean;

public final class TradeOrderPriceDetailPopupWindow extends PopupWindow {
    @BindView(R.id.layout_bar_train)
    LinearLayoutCompat mLayoutTrainBar;
    @BindView(R.id.text_train_ticket_price)
    AppCompatTextView mTextTrainTicketPrice;
    @BindView(R.id.text_train_passenger_count)
    AppCompatTextView mTextTrainPassenger;

    @BindView(R.id.layout_bar_to_station)
    LinearLayoutCompat mLayoutToStationBar;
    @BindView(R.id.text_to_station_price)
    AppCompatTextView mTextUseCarStartServicePrice;

    @BindView(R.id.layout_bar_airplane)
    LinearLayoutCompat mLayoutAirplaneBar;

    @BindView(R.id.layout_bar_hotel)
    LinearLayoutCompat mLayoutHotelBar;

    @BindView(R.id.layout_bar_from_station)
    LinearLayoutCompat mLayoutFromStationBar;
    @BindView(R.id.text_from_station_price)
    AppCompatTextView mTextUseCarEndServicePrice;

    public TradeOrderPriceDetailPopupWindow(Context context, int width, int height) {
        // The caller supplies the size; the context is used only to inflate the layout.
        super(width, height);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setFocusable(true);
        setOutsideTouchable(false);
        // With clipping off, the popup may be placed partly outside the screen bounds.
        setClippingEnabled(false);
        View view = View.inflate(context, R.layout.trade_place_an_order_price_detail_list_layout, null);
        // Taps on the content that no child handles reach this listener and dismiss the popup.
        view.setOnClickListener(new PriceDetailClickListener(this));
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A parent with no window token is not attached, and showing a popup against it would
        // fail, so the call is skipped.
        if (parent != null && parent.getWindowToken() != null) {
            super.showAtLocation(parent, gravity, x, y);
        }
    }

    /* package */
    final void onOutsideClick(View v) {
        dismiss();
    }

    private void showTrainBar(TrainBean trainBean, int count) {
        // append adds to the view's current text: first the ¥ sign, then the seat price.
        mTextTrainTicketPrice.append("¥");
        mTextTrainTicketPrice.append(trainBean.seatPrice);
        // The passenger count is shown as a multiplier; for example, count 2 gives x2.
        mTextTrainPassenger.setText("x" + count);
    }

    private void showUseCarStartBar(UseCarBean useCarBean, int count) {
        mTextUseCarStartServicePrice.append("¥");
        mTextUseCarStartServicePrice.append(useCarBean.minPrice);
    }

    private void showUseCarEndBar(UseCarBean useCarBean, int count) {
        mTextUseCarEndServicePrice.append("¥");
        mTextUseCarEndServicePrice.append(useCarBean.minPrice);
    }

    private void showHotelBar(HotelBean hotelBean, int night) {

    }

    /**
     * Each bar's visibility tracks whether its data in resultBean is non-null, and a visible bar
     * is then filled; counter is passed on to each filler. Example: with train data present, hotel
     * data null and counter 3, the train bar shows x3 and the hotel bar is hidden.
     */
    public void showBars(TerminalResultBean resultBean, int counter) {
        mLayoutTrainBar.setVisibility(resultBean.trainData != null ? View.VISIBLE : View.GONE);
        if (resultBean.trainData != null) {
            showTrainBar(resultBean.trainData, counter);
        }
        mLayoutToStationBar.setVisibility(resultBean.useCarStartData != null ? View.VISIBLE : View.GONE);
        if (resultBean.useCarStartData != null) {
            showUseCarStartBar(resultBean.useCarStartData, counter);
        }

        // Airplane bar always gone.
        mLayoutAirplaneBar.setVisibility(View.GONE);

        mLayoutHotelBar.setVisibility(resultBean.hotelData != null ? View.VISIBLE : View.GONE);
        if (resultBean.hotelData != null) {
            showHotelBar(resultBean.hotelData, counter);
        }

        mLayoutFromStationBar.setVisibility(resultBean.useCarEndData != null ? View.VISIBLE : View.GONE);
        if (resultBean.useCarEndData != null) {
            showUseCarEndBar(resultBean.useCarEndData, counter);
        }
    }
}
