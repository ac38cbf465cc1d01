/*
 * Connects the domestic hotel fragment to its layout. The constructor finds each required view by
 * id under the given root and casts it into the fragment's matching field. Where the view handles
 * taps, it also attaches a debouncing listener that calls the fragment's handler. Views with
 * listeners are kept in this class's own fields so unbind can detach the listeners later. unbind
 * clears every field on the fragment and in this class, and may run only once.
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

public final class HomePageMainHotelFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are written. unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private HomePageMainHotelFragment target;

  /**
   * These views carry click listeners. They are kept so unbind can remove each listener without
   * looking the views up again.
   */
  private View cityNameView;
  private View myLocationView;
  private View roomTextView;
  private View cityPriceLayoutView;
  private View priceDeleteView;
  private View keywordView;
  private View keywordDeleteView;
  private View searchView;
  private View dateView;

  public HomePageMainHotelFragment_ViewBinding(final HomePageMainHotelFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing from the layout. The description string
    // names the field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.tv_city_name, "field 'mPlaceView' and method 'jumpToCitySelect'");
    target.mPlaceView = Utils.castView(view, R.id.tv_city_name, "field 'mPlaceView'", TextView.class);
    cityNameView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a double tap does not start two routes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.jumpToCitySelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_my_location, "field 'mLocationView' and method 'startLocate'");
    target.mLocationView = Utils.castView(view, R.id.hotel_my_location, "field 'mLocationView'", TextView.class);
    myLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startLocate();
      }
    });
    // Views without a click handler are found and cast in one call. They are not kept here,
    // because unbind has no listener to remove from them.
    target.mCheckInDateView = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'mCheckInDateView'", TextView.class);
    target.mCheckInWeekView = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date_day, "field 'mCheckInWeekView'", TextView.class);
    target.mCheckOutWeekView = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date_day, "field 'mCheckOutWeekView'", TextView.class);
    target.mLeaveDateView = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'mLeaveDateView'", TextView.class);
    target.mNightView = Utils.findRequiredViewAsType(source, R.id.tv_label_sum_day, "field 'mNightView'", TextView.class);
    target.mRoomLayout = Utils.findRequiredViewAsType(source, R.id.ll_room_layout, "field 'mRoomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_room_text, "field 'mRoomView' and method 'chooseRoom'");
    target.mRoomView = Utils.castView(view, R.id.ll_room_text, "field 'mRoomView'", TextView.class);
    roomTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chooseRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city_price, "field 'mCityPriceLayout' and method 'popupPriceAndStarWindow'");
    target.mCityPriceLayout = Utils.castView(view, R.id.ll_city_price, "field 'mCityPriceLayout'", RelativeLayout.class);
    cityPriceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.popupPriceAndStarWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_price_img, "field 'mPriceDelete' and method 'deletePrice'");
    target.mPriceDelete = Utils.castView(view, R.id.city_price_img, "field 'mPriceDelete'", ImageView.class);
    priceDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deletePrice();
      }
    });
    target.mCityPriceText = Utils.findRequiredViewAsType(source, R.id.tv_city_price, "field 'mCityPriceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city_key, "field 'mKeywordView' and method 'jumpToKeyword'");
    target.mKeywordView = Utils.castView(view, R.id.tv_city_key, "field 'mKeywordView'", TextView.class);
    keywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.jumpToKeyword();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_key_img, "field 'mKeywordDelete' and method 'deleteKey'");
    // No cast is needed because the fragment declares this field as a plain View.
    target.mKeywordDelete = view;
    keywordDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deleteKey();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'mSearchView' and method 'searchHotel'");
    target.mSearchView = Utils.castView(view, R.id.btn_query, "field 'mSearchView'", Button.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.searchHotel();
      }
    });
    target.mCityKeyLayout = Utils.findRequiredViewAsType(source, R.id.ll_city_key, "field 'mCityKeyLayout'", RelativeLayout.class);
    // The date area has no field on the fragment. It is looked up only so its taps can be
    // forwarded to jumpToCalendar.
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'jumpToCalendar'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.jumpToCalendar();
      }
    });
  }

  @Override
  public void unbind() {
    HomePageMainHotelFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding on to the old view tree after
    // unbinding.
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
    target.mCityKeyLayout = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the fragment.
    cityNameView.setOnClickListener(null);
    cityNameView = null;
    myLocationView.setOnClickListener(null);
    myLocationView = null;
    roomTextView.setOnClickListener(null);
    roomTextView = null;
    cityPriceLayoutView.setOnClickListener(null);
    cityPriceLayoutView = null;
    priceDeleteView.setOnClickListener(null);
    priceDeleteView = null;
    keywordView.setOnClickListener(null);
    keywordView = null;
    keywordDeleteView.setOnClickListener(null);
    keywordDeleteView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    dateView.setOnClickListener(null);
    dateView = null;
  }
}
