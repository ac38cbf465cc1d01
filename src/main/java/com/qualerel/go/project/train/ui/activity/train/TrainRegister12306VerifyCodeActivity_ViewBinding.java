/*
 * Wires the verify-code activity to its layout when ButterKnife binds it. It looks up the code
 * input, title, info text, register button and request-code text in the root view and stores four
 * of them in the activity's fields. Edits to the code input go to onVerifyCodeChanged, and clicks
 * go to onRegisterButtonClick and onRequestCodeClick. The views that carry listeners are kept here
 * so unbind can detach them, and unbind may run only once.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public final class TrainRegister12306VerifyCodeActivity_ViewBinding implements Unbinder {
  private TrainRegister12306VerifyCodeActivity target;

  private View editCodeView;

  private TextWatcher verifyCodeWatcher;

  private View registerButtonView;

  private View requestCodeView;

  public TrainRegister12306VerifyCodeActivity_ViewBinding(final TrainRegister12306VerifyCodeActivity activity,
      View source) {
    this.target = activity;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent, so
    // a layout without edit_verify_code fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.edit_verify_code, "field 'mEditCode' and method 'onVerifyCodeChanged'");
    activity.mEditCode = Utils.castView(view, R.id.edit_verify_code, "field 'mEditCode'", AppCompatEditText.class);
    editCodeView = view;
    // Only afterTextChanged forwards; the other two callbacks are empty, so the activity receives
    // the finished Editable once per edit.
    verifyCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        activity.onVerifyCodeChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(verifyCodeWatcher);
    activity.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", AppCompatTextView.class);
    activity.mTextInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.button_register, "field 'mButtonRegister' and method 'onRegisterButtonClick'");
    activity.mButtonRegister = Utils.castView(view, R.id.button_register, "field 'mButtonRegister'", AppCompatButton.class);
    registerButtonView = view;
    // The debouncing listener drops further clicks until the main thread has run again after an
    // accepted one, so a quick double tap calls onRegisterButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onRegisterButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_request_code, "method 'onRequestCodeClick'");
    requestCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onRequestCodeClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrainRegister12306VerifyCodeActivity activity = this.target;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then the exact watcher instance that was added is removed from the
    // saved edit view, so typing after unbind no longer calls into the activity.
    activity.mEditCode = null;
    activity.mTextTitle = null;
    activity.mTextInfo = null;
    activity.mButtonRegister = null;

    ((TextView) editCodeView).removeTextChangedListener(verifyCodeWatcher);
    verifyCodeWatcher = null;
    editCodeView = null;

    registerButtonView.setOnClickListener(null);
    registerButtonView = null;

    requestCodeView.setOnClickListener(null);
    requestCodeView = null;
  }
}
