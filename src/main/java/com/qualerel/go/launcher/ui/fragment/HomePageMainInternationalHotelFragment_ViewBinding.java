/*
 * Binds the hotel fragment's views by resource ID and wires their taps to its handler methods. The
 * constructor looks up each required view inside the source view, casts it to the declared widget
 * type and stores it on the target fragment's field. For views that also have a handler, it
 * attaches a debouncing click listener that calls the matching fragment method. The binding keeps
 * each clickable view so that unbind can later detach the listeners and null the fragment's view
 * fields. unbind must be called at most once.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public final class HomePageMainInternationalHotelFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views and clicks; unbind sets it to null, and that null is also
   * how a second unbind is detected.
   */
  private HomePageMainInternationalHotelFragment target;

  /**
   * This and the other click-view fields exist only so unbind can reach each view and remove its
   * listener; nothing else reads them.
   */
  private View placeClickView;

  private View locationClickView;

  private View dateClickView;

  private View roomClickView;

  private View cityPriceClickView;

  private View priceDeleteClickView;

  private View keywordClickView;

  private View keywordDeleteClickView;

  private View searchClickView;

  public HomePageMainInternationalHotelFragment_ViewBinding(
      final HomePageMainInternationalHotelFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the ID is absent from the source layout,
    // and the quoted description goes into that message. The same view serves as both the field
    // value and the click target.
    view = Utils.findRequiredView(source, R.id.tv_city_name, "field 'mPlaceView' and method 'jumpToCitySelect'");
    target.mPlaceView = Utils.castView(view, R.id.tv_city_name, "field 'mPlaceView'", TextView.class);
    placeClickView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does
    // not call jumpToCitySelect twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.jumpToCitySelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_my_location, "field 'mLocationView' and method 'startLocate'");
    target.mLocationView = Utils.castView(view, R.id.hotel_my_location, "field 'mLocationView'", TextView.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.startLocate();
      }
    });
    // These views are stored as fields only and get no listener, so unbind has no click view to
    // clear for them.
    target.mCheckInDateView = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'mCheckInDateView'", TextView.class);
    target.mCheckInWeekView = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date_day, "field 'mCheckInWeekView'", TextView.class);
    target.mCheckOutWeekView = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date_day, "field 'mCheckOutWeekView'", TextView.class);
    target.mLeaveDateView = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'mLeaveDateView'", TextView.class);
    target.mNightView = Utils.findRequiredViewAsType(source, R.id.tv_label_sum_day, "field 'mNightView'", TextView.class);
    target.mRoomLayout = Utils.findRequiredViewAsType(source, R.id.ll_room_layout, "field 'mRoomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_room_text, "field 'mRoomView' and method 'chooseRoom'");
    target.mRoomView = Utils.castView(view, R.id.ll_room_text, "field 'mRoomView'", TextView.class);
    roomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.chooseRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city_price, "field 'mCityPriceLayout' and method 'popupPriceAndStarWindow'");
    target.mCityPriceLayout = Utils.castView(view, R.id.ll_city_price, "field 'mCityPriceLayout'", RelativeLayout.class);
    cityPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.popupPriceAndStarWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_price_img, "field 'mPriceDelete' and method 'deletePrice'");
    target.mPriceDelete = Utils.castView(view, R.id.city_price_img, "field 'mPriceDelete'", ImageView.class);
    priceDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.deletePrice();
      }
    });
    target.mCityPriceText = Utils.findRequiredViewAsType(source, R.id.tv_city_price, "field 'mCityPriceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city_key, "field 'mKeywordView' and method 'jumpToKeyword'");
    target.mKeywordView = Utils.castView(view, R.id.tv_city_key, "field 'mKeywordView'", TextView.class);
    keywordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.jumpToKeyword();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_key_img, "field 'mKeywordDelete' and method 'deleteKey'");
    // Stored as a plain View with no cast, so whatever widget type the layout uses for this ID is
    // accepted.
    target.mKeywordDelete = view;
    keywordDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.deleteKey();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'mSearchView' and method 'searchHotel'");
    target.mSearchView = Utils.castView(view, R.id.btn_query, "field 'mSearchView'", Button.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.searchHotel();
      }
    });
    // This date row has a handler but no fragment field, so dateClickView is the only reference to
    // it and the only way unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'jumpToCalendar'");
    dateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.jumpToCalendar();
      }
    });
  }

  @Override
  public void unbind() {
    HomePageMainInternationalHotelFragment target = this.target;
    // A second unbind fails fast here instead of clearing fields on a fragment that may already
    // hold new bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old view tree be collected while the fragment object outlives
    // its view.
    target.mPlaceView = null;
    target.mLocationView = null;
    target.mCheckInDateView = null;
    target.mCheckInWeekView = null;
    target.mCheckOutWeekView = null;
    target.mLeaveDateView = null;
    target.mNightView = null;
    target.mRoomLayout = null;
    target.mRoomView = null;
    target.mCityPriceLayout = null;
    target.mPriceDelete = null;
    target.mCityPriceText = null;
    target.mKeywordView = null;
    target.mKeywordDelete = null;
    target.mSearchView = null;

    // Each listener is an anonymous class that holds the target, so removing it stops the views
    // from keeping the fragment reachable.
    placeClickView.setOnClickListener(null);
    placeClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    roomClickView.setOnClickListener(null);
    roomClickView = null;
    cityPriceClickView.setOnClickListener(null);
    cityPriceClickView = null;
    priceDeleteClickView.setOnClickListener(null);
    priceDeleteClickView = null;
    keywordClickView.setOnClickListener(null);
    keywordClickView = null;
    keywordDeleteClickView.setOnClickListener(null);
    keywordDeleteClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    dateClickView.setOnClickListener(null);
    dateClickView = null;
  }
}
