/*
 * Connects AlterConfirmActivity's view fields to the views in its layout and sends taps on the
 * submit control to the activity's onClick; unbind undoes all of it. The constructor does every
 * lookup at once, so the layout must already be inflated under source when it runs. A missing id
 * or a wrong view type makes the ButterKnife lookup throw. unbind works only once: it clears the
 * stored target first, so a second call throws instead of nulling fields again.
 */
package com.qualerel.go.project.train.ui.activity.alter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.project.train.view.TrainScheduleLayout;

public class AlterConfirmActivity_ViewBinding implements Unbinder {
  private AlterConfirmActivity target;

  /**
   * Kept only so unbind can detach the listener, since the activity holds no field for this view.
   */
  private View submitAlterView;

  public AlterConfirmActivity_ViewBinding(final AlterConfirmActivity target, View source) {
    this.target = target;

    target.mAlterTicketLayout = Utils.findRequiredViewAsType(source, R.id.alterTicket, "field 'mAlterTicketLayout'", TrainScheduleLayout.class);
    target.mOriginalTicketLayout = Utils.findRequiredViewAsType(source, R.id.originalTicket, "field 'mOriginalTicketLayout'", TrainScheduleLayout.class);
    target.mAlterPassengerNameTv = Utils.findRequiredViewAsType(source, R.id.alter_passenger_name_tv, "field 'mAlterPassengerNameTv'", TextView.class);
    target.mAlterPassengerSeatTv = Utils.findRequiredViewAsType(source, R.id.alter_passenger_seat_tv, "field 'mAlterPassengerSeatTv'", TextView.class);
    target.mOriginalPassengerNameTv = Utils.findRequiredViewAsType(source, R.id.original_passenger_name_tv, "field 'mOriginalPassengerNameTv'", TextView.class);
    target.mOriginalPassengerSeatTv = Utils.findRequiredViewAsType(source, R.id.original_passenger_seat_tv, "field 'mOriginalPassengerSeatTv'", TextView.class);
    target.mCarriageNoTv = Utils.findRequiredViewAsType(source, R.id.carriage_no_tv, "field 'mCarriageNoTv'", TextView.class);
    target.mTicketPriceTv = Utils.findRequiredViewAsType(source, R.id.ticket_price_tv, "field 'mTicketPriceTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.submit_alter_tv, "method 'onClick'");
    submitAlterView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlterConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlterTicketLayout = null;
    target.mOriginalTicketLayout = null;
    target.mAlterPassengerNameTv = null;
    target.mAlterPassengerSeatTv = null;
    target.mOriginalPassengerNameTv = null;
    target.mOriginalPassengerSeatTv = null;
    target.mCarriageNoTv = null;
    target.mTicketPriceTv = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view
    // stops keeping it reachable.
    submitAlterView.setOnClickListener(null);
    submitAlterView = null;
  }
}
