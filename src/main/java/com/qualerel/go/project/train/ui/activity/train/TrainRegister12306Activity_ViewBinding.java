/*
 * Connects TrainRegister12306Activity to its layout: title and info text, the name, id-code and
 * phone fields, and the next button. All three fields share one handler: each has its own
 * TextWatcher whose afterTextChanged calls the activity's onTextChanged, and the button forwards
 * debounced taps to onNextStepClick. Views and watchers are kept in pairs so that unbind can
 * remove the exact instances it added. unbind works only once; calling it again throws.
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

public final class TrainRegister12306Activity_ViewBinding implements Unbinder {
  private TrainRegister12306Activity target;

  /**
   * Each view field is paired with the watcher below it; unbind removes that watcher from that
   * view, so both must stay set until then.
   */
  private View nameView;
  private TextWatcher nameTextWatcher;
  private View idCodeView;
  private TextWatcher idCodeTextWatcher;
  private View phoneView;
  private TextWatcher phoneTextWatcher;
  private View nextButtonView;

  public TrainRegister12306Activity_ViewBinding(TrainRegister12306Activity target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", AppCompatTextView.class);
    target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", AppCompatTextView.class);
    View view;
    // The description string names both the field and the method, so a missing view gives an error
    // that names both.
    view = Utils.findRequiredView(source, R.id.text_register_name, "field 'mEditName' and method 'onTextChanged'");
    target.mEditName = Utils.castView(view, R.id.text_register_name, "field 'mEditName'", AppCompatEditText.class);
    nameView = view;
    // The empty onTextChanged and beforeTextChanged are required by the interface; only
    // afterTextChanged forwards to the activity.
    nameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    view = Utils.findRequiredView(source, R.id.text_register_id_code, "field 'mEditIdCode' and method 'onTextChanged'");
    target.mEditIdCode = Utils.castView(view, R.id.text_register_id_code, "field 'mEditIdCode'", AppCompatEditText.class);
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
    view = Utils.findRequiredView(source, R.id.text_register_phone, "field 'mEditPhone' and method 'onTextChanged'");
    target.mEditPhone = Utils.castView(view, R.id.text_register_phone, "field 'mEditPhone'", AppCompatEditText.class);
    phoneView = view;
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
    // Both the typed field and the raw view are kept: the activity uses mButtonNext, and unbind
    // uses nextButtonView to clear the listener.
    view = Utils.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'onNextStepClick'");
    target.mButtonNext = Utils.castView(view, R.id.button_next, "field 'mButtonNext'", AppCompatButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNextStepClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrainRegister12306Activity target = this.target;
    // unbind clears target before anything else, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields frees the views from the activity; detaching the watchers
    // below frees the activity from the views, since each watcher refers to target.
    target.mTextTitle = null;
    target.mTextInfo = null;
    target.mEditName = null;
    target.mEditIdCode = null;
    target.mEditPhone = null;
    target.mButtonNext = null;

    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameView = null;
    ((TextView) idCodeView).removeTextChangedListener(idCodeTextWatcher);
    idCodeTextWatcher = null;
    idCodeView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneView = null;
    // nextButtonView must still be set when the listener is cleared, so it is nulled only
    // afterwards.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
