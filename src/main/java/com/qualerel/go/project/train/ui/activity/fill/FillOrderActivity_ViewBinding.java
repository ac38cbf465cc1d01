/*
 * Wires FillOrderActivity's fields to the journey display views, the ticket list layout and the
 * submit control. Taps on both the submit control and the stop-info image go to the same onClick
 * method, and the View passed in is the only thing that tells them apart. Lookups run in the
 * constructor against source and throw if an id is missing or has the wrong type. unbind clears
 * the fields and listeners once and throws if called again.
 */
package com.qualerel.go.project.train.ui.activity.fill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.project.train.view.FillOrderTicketLayout;

public class FillOrderActivity_ViewBinding implements Unbinder {
  private FillOrderActivity target;

  private View stopInfoView;

  private View submitOrderView;

  public FillOrderActivity_ViewBinding(final FillOrderActivity target, View source) {
    this.target = target;

    target.mDepartureStationTv = Utils.findRequiredViewAsType(source, R.id.departure_station_tv, "field 'mDepartureStationTv'", TextView.class);
    target.mArrivalStationTv = Utils.findRequiredViewAsType(source, R.id.arrival_station_tv, "field 'mArrivalStationTv'", TextView.class);
    target.mDepartureTimeTv = Utils.findRequiredViewAsType(source, R.id.departure_time_tv, "field 'mDepartureTimeTv'", TextView.class);
    target.mArrivalTimeTv = Utils.findRequiredViewAsType(source, R.id.arrival_time_tv, "field 'mArrivalTimeTv'", TextView.class);
    target.mDepartureDayTv = Utils.findRequiredViewAsType(source, R.id.departure_day_tv, "field 'mDepartureDayTv'", TextView.class);
    target.mArrivalDayTv = Utils.findRequiredViewAsType(source, R.id.arrival_day_tv, "field 'mArrivalDayTv'", TextView.class);
    target.mTrainNoTv = Utils.findRequiredViewAsType(source, R.id.train_no_tv, "field 'mTrainNoTv'", TextView.class);
    target.mUsedTimeTv = Utils.findRequiredViewAsType(source, R.id.used_time_tv, "field 'mUsedTimeTv'", TextView.class);
    target.mTicketLayout = Utils.findRequiredViewAsType(source, R.id.tickets_layout, "field 'mTicketLayout'", FillOrderTicketLayout.class);
    // The submit view is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.submit_order_tv, "field 'mSubmitTv' and method 'onClick'");
    target.mSubmitTv = Utils.castView(view, R.id.submit_order_tv, "field 'mSubmitTv'", TextView.class);
    submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Reusing the local variable is harmless because the submit view is already saved in
    // submitOrderView for unbind.
    view = Utils.findRequiredView(source, R.id.stop_info_img, "method 'onClick'");
    stopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FillOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDepartureStationTv = null;
    target.mArrivalStationTv = null;
    target.mDepartureTimeTv = null;
    target.mArrivalTimeTv = null;
    target.mDepartureDayTv = null;
    target.mArrivalDayTv = null;
    target.mTrainNoTv = null;
    target.mUsedTimeTv = null;
    target.mTicketLayout = null;
    target.mSubmitTv = null;

    // Listeners are removed from both click targets. Without this, the anonymous listeners would
    // still reference the activity after unbind.
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
    stopInfoView.setOnClickListener(null);
    stopInfoView = null;
  }
}
