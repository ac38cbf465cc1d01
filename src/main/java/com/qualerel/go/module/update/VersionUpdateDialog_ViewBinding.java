/*
 * Connects VersionUpdateDialog's annotated fields to the views found in a given root by id, and
 * unbind clears them. ButterKnife.bind in the dialog's initViews creates it and hands it back as
 * the dialog's Unbinder. All seven lookups are required, so the dialog layout must contain every
 * one of these ids with a matching view type.
 */
package com.qualerel.go.module.update;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.widget.aspectradio.RatioImageView;

public class VersionUpdateDialog_ViewBinding implements Unbinder {
  private VersionUpdateDialog target;

  public VersionUpdateDialog_ViewBinding(VersionUpdateDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message, so a layout mismatch fails here, not later.
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", RatioImageView.class);
    target.tv_dialog_title = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tv_dialog_title'", TextView.class);
    target.tv_dialog_content = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tv_dialog_content'", TextView.class);
    target.slDialogContent = Utils.findRequiredViewAsType(source, R.id.sl_dialog_content, "field 'slDialogContent'", ScrollView.class);
    target.rlDialogContent = Utils.findRequiredViewAsType(source, R.id.rl_dialog_content, "field 'rlDialogContent'", RelativeLayout.class);
    target.btn_dialog_right = Utils.findRequiredViewAsType(source, R.id.btn_dialog_right, "field 'btn_dialog_right'", Button.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    VersionUpdateDialog target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled after target is released; any later use of the dialog's views then
    // fails.
    target.iv_top = null;
    target.tv_dialog_title = null;
    target.tv_dialog_content = null;
    target.slDialogContent = null;
    target.rlDialogContent = null;
    target.btn_dialog_right = null;
    target.btn_close = null;
  }
}
