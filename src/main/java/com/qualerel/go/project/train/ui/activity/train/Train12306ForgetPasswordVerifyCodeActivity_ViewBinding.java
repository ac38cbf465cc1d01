/*
 * Binds the title, info text and verify-code field of Train12306ForgetPasswordVerifyCodeActivity,
 * and routes taps on the submit button to onSubmitButtonClick.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public final class Train12306ForgetPasswordVerifyCodeActivity_ViewBinding implements Unbinder {
  private Train12306ForgetPasswordVerifyCodeActivity target;

  private View submitButtonView;

  public Train12306ForgetPasswordVerifyCodeActivity_ViewBinding(Train12306ForgetPasswordVerifyCodeActivity target,
      View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", AppCompatTextView.class);
    target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", AppCompatTextView.class);
    target.mEditVerifyCode = Utils.findRequiredViewAsType(source, R.id.edit_verify_code, "field 'mEditVerifyCode'", AppCompatEditText.class);
    View view;
    // The submit button has no field in the activity; only its view is kept here so that unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'onSubmitButtonClick'");
    submitButtonView = view;
    // Taps in quick succession are filtered by the debouncing listener before onSubmitButtonClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSubmitButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    Train12306ForgetPasswordVerifyCodeActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTextInfo = null;
    target.mEditVerifyCode = null;

    // Removing the listener drops the reference to the activity that the button held through it.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
