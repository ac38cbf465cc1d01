/*
 * Looks up the title and info text views of TrainRegister12306NameInputIllustrationActivity and
 * assigns them to its fields; no listeners are attached, so unbind only nulls the two fields.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public final class TrainRegister12306NameInputIllustrationActivity_ViewBinding implements Unbinder {
  private TrainRegister12306NameInputIllustrationActivity target;

  public TrainRegister12306NameInputIllustrationActivity_ViewBinding(
      TrainRegister12306NameInputIllustrationActivity target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or is not an AppCompatTextView.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", AppCompatTextView.class);
    target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TrainRegister12306NameInputIllustrationActivity target = this.target;
    // Calling unbind again after the first call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTextInfo = null;
  }
}
