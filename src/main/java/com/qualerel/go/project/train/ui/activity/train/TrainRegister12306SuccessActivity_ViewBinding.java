/*
 * Binds the content container and success image of TrainRegister12306SuccessActivity and sends
 * taps on the finish view to onFinishRegisterButtonClick.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public final class TrainRegister12306SuccessActivity_ViewBinding implements Unbinder {
  private TrainRegister12306SuccessActivity target;

  private View finishRegisterView;

  public TrainRegister12306SuccessActivity_ViewBinding(TrainRegister12306SuccessActivity target, View source) {
    this.target = target;

    target.mLayoutContentContainer = Utils.findRequiredViewAsType(source, R.id.layout_content_container, "field 'mLayoutContentContainer'", LinearLayoutCompat.class);
    target.mImageSuccess = Utils.findRequiredViewAsType(source, R.id.image_success, "field 'mImageSuccess'", AppCompatImageView.class);
    View view;
    // The finish view gets a click handler but no field in the activity; the binding keeps it in
    // finishRegisterView so that unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.text_finish_register, "method 'onFinishRegisterButtonClick'");
    finishRegisterView = view;
    // Debounced, so a tap that follows right after another is dropped before it reaches the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFinishRegisterButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrainRegister12306SuccessActivity target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContentContainer = null;
    target.mImageSuccess = null;

    // The listener refers to target, so clearing it stops the view from keeping the activity
    // reachable.
    finishRegisterView.setOnClickListener(null);
    finishRegisterView = null;
  }
}
