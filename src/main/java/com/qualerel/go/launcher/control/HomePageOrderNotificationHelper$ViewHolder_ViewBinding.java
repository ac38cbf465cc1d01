/*
 * Wires the notification popup's four views into a ViewHolder by id and clears them again on
 * unbind.
 */
package com.qualerel.go.launcher.control;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class HomePageOrderNotificationHelper$ViewHolder_ViewBinding implements Unbinder {
  private HomePageOrderNotificationHelper.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, so a layout
   * lacking one of these ids fails at bind time.
   */
  public HomePageOrderNotificationHelper$ViewHolder_ViewBinding(HomePageOrderNotificationHelper.ViewHolder target, View source) {
    this.target = target;

    target.layoutNotificationContainer = Utils.findRequiredViewAsType(source, R.id.notification_container, "field 'layoutNotificationContainer'", RelativeLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", AppCompatImageView.class);
    target.textNotice = Utils.findRequiredViewAsType(source, R.id.text_notice, "field 'textNotice'", AppCompatTextView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    HomePageOrderNotificationHelper.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.layoutNotificationContainer = null;
    target.imgIcon = null;
    target.textNotice = null;
    target.textInfo = null;
  }
}
