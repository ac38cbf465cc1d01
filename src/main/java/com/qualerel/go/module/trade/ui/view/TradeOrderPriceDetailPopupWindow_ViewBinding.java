/*
 * Connects the price detail popup's bar layouts and price texts to views found by id in its
 * content view, and clears them again in unbind. Each lookup throws when the id is missing or the
 * view has another type, naming the field in the message. A layout change that drops or retypes
 * one of these views therefore fails at bind time.
 */
package com.qualerel.go.module.trade.ui.view;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public final class TradeOrderPriceDetailPopupWindow_ViewBinding implements Unbinder {
    /**
     * Popup being bound; it is null after unbind, which makes a second unbind throw.
     */
    private TradeOrderPriceDetailPopupWindow target;

    public TradeOrderPriceDetailPopupWindow_ViewBinding(TradeOrderPriceDetailPopupWindow target, View source) {
        this.target = target;

        // A throwing lookup stops the constructor, leaving the later fields unassigned.
        target.mLayoutTrainBar = Utils.findRequiredViewAsType(source, R.id.layout_bar_train, "field 'mLayoutTrainBar'", LinearLayoutCompat.class);
        target.mTextTrainTicketPrice = Utils.findRequiredViewAsType(source, R.id.text_train_ticket_price, "field 'mTextTrainTicketPrice'", AppCompatTextView.class);
        target.mTextTrainPassenger = Utils.findRequiredViewAsType(source, R.id.text_train_passenger_count, "field 'mTextTrainPassenger'", AppCompatTextView.class);
        target.mLayoutToStationBar = Utils.findRequiredViewAsType(source, R.id.layout_bar_to_station, "field 'mLayoutToStationBar'", LinearLayoutCompat.class);
        target.mTextUseCarStartServicePrice = Utils.findRequiredViewAsType(source, R.id.text_to_station_price, "field 'mTextUseCarStartServicePrice'", AppCompatTextView.class);
        // The airplane bar is bound like the others, even though showBars always hides it.
        target.mLayoutAirplaneBar = Utils.findRequiredViewAsType(source, R.id.layout_bar_airplane, "field 'mLayoutAirplaneBar'", LinearLayoutCompat.class);
        target.mLayoutHotelBar = Utils.findRequiredViewAsType(source, R.id.layout_bar_hotel, "field 'mLayoutHotelBar'", LinearLayoutCompat.class);
        target.mLayoutFromStationBar = Utils.findRequiredViewAsType(source, R.id.layout_bar_from_station, "field 'mLayoutFromStationBar'", LinearLayoutCompat.class);
        target.mTextUseCarEndServicePrice = Utils.findRequiredViewAsType(source, R.id.text_from_station_price, "field 'mTextUseCarEndServicePrice'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        TradeOrderPriceDetailPopupWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field releases the popup's references to the inflated views.
        target.mLayoutTrainBar = null;
        target.mTextTrainTicketPrice = null;
        target.mTextTrainPassenger = null;
        target.mLayoutToStationBar = null;
        target.mTextUseCarStartServicePrice = null;
        target.mLayoutAirplaneBar = null;
        target.mLayoutHotelBar = null;
        target.mLayoutFromStationBar = null;
        target.mTextUseCarEndServicePrice = null;
    }
}
