/*
 * Connects AppUpgradeDialog's annotated fields to the views found in a given root by id, and
 * unbind clears them. ButterKnife.bind in the dialog creates it, and its unbind is what the
 * dialog's dismiss calls.
 */
package com.qualerel.go.module.update;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class AppUpgradeDialog_ViewBinding implements Unbinder {
  private AppUpgradeDialog target;

  public AppUpgradeDialog_ViewBinding(AppUpgradeDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.tv_dialog_title = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tv_dialog_title'", AppCompatTextView.class);
    target.mTextUpgradeTips = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'mTextUpgradeTips'", AppCompatTextView.class);
    target.btn_dialog_right = Utils.findRequiredViewAsType(source, R.id.btn_dialog_right, "field 'btn_dialog_right'", AppCompatButton.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AppUpgradeDialog target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dialog_title = null;
    target.mTextUpgradeTips = null;
    target.btn_dialog_right = null;
    target.btn_close = null;
  }
}
