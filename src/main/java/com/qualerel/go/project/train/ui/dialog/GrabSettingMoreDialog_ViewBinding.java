/*
 * Binds the more-settings dialog by assigning its train and seat name text views and routing three
 * clicks to dialog methods. close_btn goes to dismissDialog, tv_add_more_train to
 * startTrainSettingActivity and tv_add_more_seat to startSeatSettingActivity, each through a
 * debouncing listener that ignores repeat taps until the main thread moves on. The three clickable
 * views are kept so unbind can detach their listeners after clearing the fields.
 */
package com.qualerel.go.project.train.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class GrabSettingMoreDialog_ViewBinding implements Unbinder {
  private GrabSettingMoreDialog target;

  private View addSeatButtonView;

  private View addTrainButtonView;

  private View closeButtonView;

  public GrabSettingMoreDialog_ViewBinding(final GrabSettingMoreDialog dialog,
      View source) {
    this.target = dialog;

    View view;
    // Each lookup throws IllegalStateException carrying its description if the id is missing or
    // the view is not a TextView.
    dialog.tvMoreTrainName = Utils.findRequiredViewAsType(source, R.id.tv_more_train_name, "field 'tvMoreTrainName'", TextView.class);
    dialog.tvMoreSeatName = Utils.findRequiredViewAsType(source, R.id.tv_more_seat_name, "field 'tvMoreSeatName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'dismissDialog'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.dismissDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_more_train, "method 'startTrainSettingActivity'");
    addTrainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.startTrainSettingActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_more_seat, "method 'startSeatSettingActivity'");
    addSeatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.startSeatSettingActivity();
      }
    });
  }

  @Override
  public void unbind() {
    GrabSettingMoreDialog target = this.target;
    // A second unbind throws here because the first one nulled target; by then the view fields are
    // already null too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoreTrainName = null;
    target.tvMoreSeatName = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    addTrainButtonView.setOnClickListener(null);
    addTrainButtonView = null;
    addSeatButtonView.setOnClickListener(null);
    addSeatButtonView = null;
  }
}
