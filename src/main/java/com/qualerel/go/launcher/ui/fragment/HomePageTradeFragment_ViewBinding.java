/*
 * Connects HomePageTradeFragment to its layout. Seven views are looked up by id into the
 * fragment's fields; both radio buttons send checked changes to onTrafficPick, and five areas send
 * clicks to the fragment's handlers. Each view that gets a listener is kept in a field so unbind
 * can remove that listener, and unbind also nulls every bound field. Every lookup is required, so
 * a missing id or a wrong type fails when binding.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public final class HomePageTradeFragment_ViewBinding implements Unbinder {
  private HomePageTradeFragment target;

  private View trainRadioView;

  private View airplaneRadioView;

  private View departureLayout;

  private View destinationLayout;

  private View dateLayout;

  private View timeLayout;

  private View queryButton;

  public HomePageTradeFragment_ViewBinding(final HomePageTradeFragment target, View source) {
    this.target = target;

    View view;
    target.mViewStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mViewStatusBarView'");
    target.mTextDepartAddress = Utils.findRequiredViewAsType(source, R.id.text_departure, "field 'mTextDepartAddress'", AppCompatTextView.class);
    target.mTextArriveAddress = Utils.findRequiredViewAsType(source, R.id.text_destination, "field 'mTextArriveAddress'", AppCompatTextView.class);
    target.mTextDepartDate = Utils.findRequiredViewAsType(source, R.id.text_depart_date, "field 'mTextDepartDate'", AppCompatTextView.class);
    target.mTextDepartTime = Utils.findRequiredViewAsType(source, R.id.text_depart_time, "field 'mTextDepartTime'", AppCompatTextView.class);
    // Lookup and cast are split so that one view serves both the field and the listener; castView
    // checks that it is an AppCompatRadioButton.
    view = Utils.findRequiredView(source, R.id.ratio_train, "field 'mRadioTrafficTrain' and method 'onTrafficPick'");
    target.mRadioTrafficTrain = Utils.castView(view, R.id.ratio_train, "field 'mRadioTrafficTrain'", AppCompatRadioButton.class);
    // Both radios share onTrafficPick, which tells them apart by the id of the button passed in.
    trainRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onTrafficPick(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ratio_airplane, "field 'mRadioTrafficAirplane' and method 'onTrafficPick'");
    target.mRadioTrafficAirplane = Utils.castView(view, R.id.ratio_airplane, "field 'mRadioTrafficAirplane'", AppCompatRadioButton.class);
    airplaneRadioView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onTrafficPick(button, checked);
      }
    });
    // Departure and destination both call onPlaceZoneClick with the clicked view, which tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.layout_departure, "method 'onPlaceZoneClick'");
    departureLayout = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaceZoneClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_destination, "method 'onPlaceZoneClick'");
    destinationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaceZoneClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_date, "method 'onDepartDateZoneClick'");
    dateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDepartDateZoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_time, "method 'onDepartTimeZoneClick'");
    timeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDepartTimeZoneClick();
      }
    });
    // The query button is debounced as well, so a fast double tap starts only one query.
    view = Utils.findRequiredView(source, R.id.button_query, "method 'onQueryButtonClick'");
    queryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQueryButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomePageTradeFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first; then each kept view has its listener removed before its
    // reference is dropped, since nulling the fields alone leaves the listeners attached.
    target.mViewStatusBarView = null;
    target.mTextDepartAddress = null;
    target.mTextArriveAddress = null;
    target.mTextDepartDate = null;
    target.mTextDepartTime = null;
    target.mRadioTrafficTrain = null;
    target.mRadioTrafficAirplane = null;

    ((CompoundButton) trainRadioView).setOnCheckedChangeListener(null);
    trainRadioView = null;
    ((CompoundButton) airplaneRadioView).setOnCheckedChangeListener(null);
    airplaneRadioView = null;
    departureLayout.setOnClickListener(null);
    departureLayout = null;
    destinationLayout.setOnClickListener(null);
    destinationLayout = null;
    dateLayout.setOnClickListener(null);
    dateLayout = null;
    timeLayout.setOnClickListener(null);
    timeLayout = null;
    queryButton.setOnClickListener(null);
    queryButton = null;
  }
}
