/*
 * Connects GrabTicketDetailActivity's two summary text views and confirm button to views found
 * under a source view, and clears them again on unbind. Confirm clicks reach confirmGrabTicket()
 * through a debouncing listener.
 */
package com.qualerel.go.project.train.ui.activity.grabticket;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class GrabTicketDetailActivity_ViewBinding implements Unbinder {
  private GrabTicketDetailActivity target;

  private View confirmView;

  /**
   * findRequired* throws if an id is missing, and the error message names the field or method.
   */
  public GrabTicketDetailActivity_ViewBinding(final GrabTicketDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTrainNumbers = Utils.findRequiredViewAsType(source, R.id.tv_train_numbers, "field 'tvTrainNumbers'", TextView.class);
    target.tvTrainSeats = Utils.findRequiredViewAsType(source, R.id.tv_train_seats, "field 'tvTrainSeats'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirmGrabTicket'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmGrabTicket();
      }
    });
  }

  @Override
  public void unbind() {
    GrabTicketDetailActivity target = this.target;
    // unbind may run only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTrainNumbers = null;
    target.tvTrainSeats = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
