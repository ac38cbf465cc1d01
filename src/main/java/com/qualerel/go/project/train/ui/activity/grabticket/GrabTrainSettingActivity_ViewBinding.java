/*
 * Connects the activity's annotated fields to views found by id in the given root view, and routes
 * clicks on the confirm button to onViewClicked through a debouncing listener. The unbind method
 * reverses this by clearing every field and the click listener, and it may be called only once.
 */
package com.qualerel.go.project.train.ui.activity.grabticket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.project.train.view.BlankLayout;

public class GrabTrainSettingActivity_ViewBinding implements Unbinder {
  private GrabTrainSettingActivity target;

  private View confirmAddView;

  /**
   * Each required lookup names the field in its error text, so a missing id or a wrong view type
   * fails at once instead of leaving a null field.
   */
  public GrabTrainSettingActivity_ViewBinding(final GrabTrainSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvGrabSuccessRate = Utils.findRequiredViewAsType(source, R.id.tv_grab_success_rate, "field 'tvGrabSuccessRate'", TextView.class);
    target.tvGrabTrainHint = Utils.findRequiredViewAsType(source, R.id.tv_grab_train_hint, "field 'tvGrabTrainHint'", TextView.class);
    target.layoutGrabTrainFirst = Utils.findRequiredViewAsType(source, R.id.layout_grab_train_first, "field 'layoutGrabTrainFirst'", FrameLayout.class);
    target.layoutGrabTrainTop = Utils.findRequiredViewAsType(source, R.id.layout_grab_train_top, "field 'layoutGrabTrainTop'", LinearLayout.class);
    target.rvGrabTrains = Utils.findRequiredViewAsType(source, R.id.rv_grab_trains, "field 'rvGrabTrains'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_add, "field 'tvConfirmAdd' and method 'onViewClicked'");
    target.tvConfirmAdd = Utils.castView(view, R.id.tv_confirm_add, "field 'tvConfirmAdd'", TextView.class);
    // Kept so unbind can remove the click listener after the activity's field is cleared.
    confirmAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mBlankLayout = Utils.findRequiredViewAsType(source, R.id.blankLayout, "field 'mBlankLayout'", BlankLayout.class);
  }

  @Override
  public void unbind() {
    GrabTrainSettingActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGrabSuccessRate = null;
    target.tvGrabTrainHint = null;
    target.layoutGrabTrainFirst = null;
    target.layoutGrabTrainTop = null;
    target.rvGrabTrains = null;
    target.tvConfirmAdd = null;
    target.mBlankLayout = null;

    confirmAddView.setOnClickListener(null);
    confirmAddView = null;
  }
}
