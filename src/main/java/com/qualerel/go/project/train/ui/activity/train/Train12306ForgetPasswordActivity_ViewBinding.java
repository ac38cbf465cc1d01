/*
 * Connects Train12306ForgetPasswordActivity to its layout: two text views, three edit fields and
 * the next button. Each edit field gets its own TextWatcher whose afterTextChanged calls the
 * activity's single onTextChanged, so a change in any of the three fields reaches the same
 * handler. The button click goes to onNextStepButtonClick. The binding keeps each view together
 * with its listener so that unbind can detach exactly what it attached, and a second unbind
 * throws.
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

public final class Train12306ForgetPasswordActivity_ViewBinding implements Unbinder {
  private Train12306ForgetPasswordActivity target;

  /**
   * Kept after the constructor because unbind needs these same watcher instances to remove them; a
   * new instance would not match.
   */
  private View phoneView;
  private TextWatcher phoneTextWatcher;
  private View idCodeView;
  private TextWatcher idCodeTextWatcher;
  private View passwordView;
  private TextWatcher passwordTextWatcher;
  private View nextButtonView;

  public Train12306ForgetPasswordActivity_ViewBinding(Train12306ForgetPasswordActivity target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", AppCompatTextView.class);
    target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", AppCompatTextView.class);
    View view;
    // The raw view stays in view so the listener can be attached to it, while castView checks the
    // type and fills the activity's field.
    view = Utils.findRequiredView(source, R.id.edit_registered_phone, "field 'mEditPhone' and method 'onTextChanged'");
    target.mEditPhone = Utils.castView(view, R.id.edit_registered_phone, "field 'mEditPhone'", AppCompatEditText.class);
    phoneView = view;
    // Only afterTextChanged does any work; it runs once the edit has been applied, and the other
    // two callbacks are left empty.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_registered_id_code, "field 'mEditIdCode' and method 'onTextChanged'");
    target.mEditIdCode = Utils.castView(view, R.id.edit_registered_id_code, "field 'mEditIdCode'", AppCompatEditText.class);
    idCodeView = view;
    idCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(idCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_new_password, "field 'mEditPassword' and method 'onTextChanged'");
    target.mEditPassword = Utils.castView(view, R.id.edit_new_password, "field 'mEditPassword'", AppCompatEditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'onNextStepButtonClick'");
    target.mButtonNext = Utils.castView(view, R.id.button_next, "field 'mButtonNext'", AppCompatButton.class);
    nextButtonView = view;
    // The debouncing listener drops a tap that arrives right after another before it reaches
    // onNextStepButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNextStepButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    Train12306ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target fields are nulled first; the listeners are then detached through the binding's
    // own stored views, which are still set at that point.
    target.mTextTitle = null;
    target.mTextInfo = null;
    target.mEditPhone = null;
    target.mEditIdCode = null;
    target.mEditPassword = null;
    target.mButtonNext = null;

    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    ((TextView) idCodeView).removeTextChangedListener(idCodeTextWatcher);
    idCodeTextWatcher = null;
    idCodeView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    // Passing null removes the debouncing listener, which refers to target, so the button no
    // longer keeps the activity reachable.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
