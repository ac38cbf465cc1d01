/*
 * Connects the two entry rows of the train service screen to activity handlers:
 * layout_register_12306 calls onRegisterClick and layout_forget_pwd calls onForgetPasswordClick,
 * each through a debouncing click listener. Both views are held so unbind can remove their
 * listeners, and a second unbind throws IllegalStateException.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class TrainServiceActivity_ViewBinding implements Unbinder {
  private TrainServiceActivity target;

  private View registerView;

  private View forgetPasswordView;

  public TrainServiceActivity_ViewBinding(final TrainServiceActivity activity, View source) {
    this.target = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_register_12306, "method 'onRegisterClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_forget_pwd, "method 'onForgetPasswordClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onForgetPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No activity fields are bound here, so after clearing target unbind only detaches the two
    // click listeners.
    target = null;

    registerView.setOnClickListener(null);
    registerView = null;

    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
