/*
 * Fills the three view fields of an about-list row holder from a row view and clears them again on
 * unbind. Each lookup is required, so a row layout lacking any of the three ids fails at
 * construction.
 */
package com.qualerel.go.module.setting;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class SettingsAssist$AboutMeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingsAssist.AboutMeAdapter.ViewHolder target;

  public SettingsAssist$AboutMeAdapter$ViewHolder_ViewBinding(SettingsAssist.AboutMeAdapter.ViewHolder target, View source) {
    this.target = target;
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'imageIcon'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'textTitle'", AppCompatTextView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.item_info, "field 'textInfo'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SettingsAssist.AboutMeAdapter.ViewHolder target = this.target;
    // A second unbind call finds target null and throws, so each binding can be released only
    // once.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imageIcon = null;
    target.textTitle = null;
    target.textInfo = null;
  }
}
