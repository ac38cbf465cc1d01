/*
 * Binds GrabSeatSettingActivity's success-rate and hint texts, the top and selected-hint layouts,
 * the seat list and the confirm view, and routes confirm taps to onViewClicked. All lookups run in
 * the constructor, so the layout must contain every id with the expected view type or the
 * constructor throws. unbind reverses the wiring once and throws on a second call.
 */
package com.qualerel.go.project.train.ui.activity.grabticket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class GrabSeatSettingActivity_ViewBinding implements Unbinder {
  private GrabSeatSettingActivity target;

  private View confirmAddView;

  public GrabSeatSettingActivity_ViewBinding(final GrabSeatSettingActivity target, View source) {
    this.target = target;

    target.tvGrabSuccessRate = Utils.findRequiredViewAsType(source, R.id.tv_grab_success_rate, "field 'tvGrabSuccessRate'", TextView.class);
    target.tvGrabSeatHint = Utils.findRequiredViewAsType(source, R.id.tv_grab_seat_hint, "field 'tvGrabSeatHint'", TextView.class);
    target.layoutGrabSeatTop = Utils.findRequiredViewAsType(source, R.id.layout_grab_seat_top, "field 'layoutGrabSeatTop'", LinearLayout.class);
    target.rvGrabSeats = Utils.findRequiredViewAsType(source, R.id.rv_grab_seats, "field 'rvGrabSeats'", RecyclerView.class);
    // The confirm view is fetched once for both the tvConfirmAdd field and the click listener, and
    // castView checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_confirm_add, "field 'tvConfirmAdd' and method 'onViewClicked'");
    target.tvConfirmAdd = Utils.castView(view, R.id.tv_confirm_add, "field 'tvConfirmAdd'", TextView.class);
    confirmAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // These two lookups come after the listener setup, but their order does not matter because
    // they only read from source.
    target.tvSeatSelectedHint = Utils.findRequiredViewAsType(source, R.id.tv_seat_selected_hint, "field 'tvSeatSelectedHint'", TextView.class);
    target.layoutSelectedHint = Utils.findRequiredViewAsType(source, R.id.layout_seat_selected_hint, "field 'layoutSelectedHint'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GrabSeatSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGrabSuccessRate = null;
    target.tvGrabSeatHint = null;
    target.layoutGrabSeatTop = null;
    target.rvGrabSeats = null;
    target.tvConfirmAdd = null;
    target.tvSeatSelectedHint = null;
    target.layoutSelectedHint = null;

    // Only the confirm view has a listener, so it is the only one detached; the other views just
    // lose their field references.
    confirmAddView.setOnClickListener(null);
    confirmAddView = null;
  }
}
