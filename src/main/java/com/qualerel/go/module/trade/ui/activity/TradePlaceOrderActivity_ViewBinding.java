/*
 * Wires the order-placement screen. The constructor finds 23 views by id and stores them in the
 * activity's fields, then attaches debounced click handlers to the pay, price-detail and
 * add-passenger views, each calling the matching activity method. unbind may run only once: it
 * nulls every field and detaches the three listeners, so neither the views nor the activity keep
 * references to each other afterwards.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public final class TradePlaceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which relies on the null to detect a repeated
   * call.
   */
  private TradePlaceOrderActivity target;

  /**
   * The three click-target views are kept here rather than in the activity, so that unbind can
   * remove their listeners later.
   */
  private View payView;
  private View priceDetailView;
  private View addPassengerView;

  /**
   * Every lookup requires the view to exist in source. A missing id, or a view of a different
   * type, makes the lookup throw, and the quoted string names the field or method in the error
   * message.
   */
  public TradePlaceOrderActivity_ViewBinding(TradePlaceOrderActivity target, View source) {
    this.target = target;

    target.mCardBusiness = Utils.findRequiredViewAsType(source, R.id.card_business, "field 'mCardBusiness'", CardView.class);
    target.mTextStartDate = Utils.findRequiredViewAsType(source, R.id.text_start_date, "field 'mTextStartDate'", AppCompatTextView.class);
    target.mLayoutBarUseCar = Utils.findRequiredViewAsType(source, R.id.layout_use_car_start, "field 'mLayoutBarUseCar'", RelativeLayout.class);
    target.mTextUseCarStartTitle = Utils.findRequiredViewAsType(source, R.id.use_car_start, "field 'mTextUseCarStartTitle'", AppCompatTextView.class);
    target.mTextUseCarStartType = Utils.findRequiredViewAsType(source, R.id.use_car_start_type, "field 'mTextUseCarStartType'", AppCompatTextView.class);
    target.mLayoutBarTrain = Utils.findRequiredViewAsType(source, R.id.layout_train, "field 'mLayoutBarTrain'", RelativeLayout.class);
    target.mTextTrain = Utils.findRequiredViewAsType(source, R.id.train_start, "field 'mTextTrain'", AppCompatTextView.class);
    target.mTextTrainSeatType = Utils.findRequiredViewAsType(source, R.id.train_seat_type, "field 'mTextTrainSeatType'", AppCompatTextView.class);
    target.mTextEndDate = Utils.findRequiredViewAsType(source, R.id.text_end_date, "field 'mTextEndDate'", AppCompatTextView.class);
    target.mLayoutBarUseCarEnd = Utils.findRequiredViewAsType(source, R.id.layout_use_car_end, "field 'mLayoutBarUseCarEnd'", RelativeLayout.class);
    target.mTextUseCarEndTitle = Utils.findRequiredViewAsType(source, R.id.use_car_end, "field 'mTextUseCarEndTitle'", AppCompatTextView.class);
    target.mTextUseCarEndType = Utils.findRequiredViewAsType(source, R.id.use_car_end_type, "field 'mTextUseCarEndType'", AppCompatTextView.class);
    target.mTextHotelTitle = Utils.findRequiredViewAsType(source, R.id.text_hotel_title, "field 'mTextHotelTitle'", AppCompatTextView.class);
    target.mTextHotelRoomType = Utils.findRequiredViewAsType(source, R.id.text_hotel_room_type, "field 'mTextHotelRoomType'", AppCompatTextView.class);
    target.mLayoutBarStayNum = Utils.findRequiredViewAsType(source, R.id.layout_plus_minus, "field 'mLayoutBarStayNum'", LinearLayoutCompat.class);
    target.mLayoutBarRoomNum = Utils.findRequiredViewAsType(source, R.id.layout_plus_minus_room, "field 'mLayoutBarRoomNum'", LinearLayoutCompat.class);
    target.mLayoutHotel = Utils.findRequiredViewAsType(source, R.id.layout_hotel, "field 'mLayoutHotel'", LinearLayoutCompat.class);
    target.mTextNumStayInfo = Utils.findRequiredViewAsType(source, R.id.text_num_stay_info, "field 'mTextNumStayInfo'", AppCompatTextView.class);
    target.mLayoutAnchor = Utils.findRequiredViewAsType(source, R.id.layout_info_bar, "field 'mLayoutAnchor'", LinearLayoutCompat.class);
    target.mEditPhoneNumber = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mEditPhoneNumber'", AppCompatEditText.class);
    target.mEditContact = Utils.findRequiredViewAsType(source, R.id.text_contacts, "field 'mEditContact'", AppCompatEditText.class);
    target.mTextTotalPrice = Utils.findRequiredViewAsType(source, R.id.text_total_price, "field 'mTextTotalPrice'", AppCompatTextView.class);
    target.mGridPassengers = Utils.findRequiredViewAsType(source, R.id.list_passengers, "field 'mGridPassengers'", RecyclerView.class);
    // The description names the handler method, so a missing pay view reports onPayClick in its
    // error.
    payView = Utils.findRequiredView(source, R.id.text_pay, "method 'onPayClick'");
    // The debouncing listener ignores clicks that arrive before its re-enable step has run on the
    // main thread, so a quick double tap reaches onPayClick once. It calls the constructor's
    // target parameter, not the field.
    payView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPayClick();
      }
    });
    // Tapping the price hint label opens the price detail through onPriceDetailClick, with the
    // same debouncing as pay.
    priceDetailView = Utils.findRequiredView(source, R.id.text_label_hint_price, "method 'onPriceDetailClick'");
    priceDetailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPriceDetailClick();
      }
    });
    // The whole add-passenger layout is the click target, not a single text view.
    addPassengerView = Utils.findRequiredView(source, R.id.layout_add_passenger, "method 'onAddPassengerClick'");
    addPassengerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddPassengerClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local before being nulled, so the activity fields below can still
    // be cleared.
    TradePlaceOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the view tree, so it is not held
    // after the views are gone.
    target.mCardBusiness = null;
    target.mTextStartDate = null;
    target.mLayoutBarUseCar = null;
    target.mTextUseCarStartTitle = null;
    target.mTextUseCarStartType = null;
    target.mLayoutBarTrain = null;
    target.mTextTrain = null;
    target.mTextTrainSeatType = null;
    target.mTextEndDate = null;
    target.mLayoutBarUseCarEnd = null;
    target.mTextUseCarEndTitle = null;
    target.mTextUseCarEndType = null;
    target.mTextHotelTitle = null;
    target.mTextHotelRoomType = null;
    target.mLayoutBarStayNum = null;
    target.mLayoutBarRoomNum = null;
    target.mLayoutHotel = null;
    target.mTextNumStayInfo = null;
    target.mLayoutAnchor = null;
    target.mEditPhoneNumber = null;
    target.mEditContact = null;
    target.mTextTotalPrice = null;
    target.mGridPassengers = null;

    // Listeners are removed before the view references are dropped. Otherwise each view would keep
    // its anonymous listener, and through it the activity, reachable.
    payView.setOnClickListener(null);
    payView = null;
    priceDetailView.setOnClickListener(null);
    priceDetailView = null;
    addPassengerView.setOnClickListener(null);
    addPassengerView = null;
  }
}
