/*
 * Fills a notice dialog's title text, close icon and content text fields from the given root view,
 * throwing IllegalStateException if any id is missing or has the wrong type. No listeners are
 * attached, so unbind just nulls the three fields and refuses a second call.
 */
package com.qualerel.go.project.train.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class CommonNoticeDialog_ViewBinding implements Unbinder {
  private CommonNoticeDialog target;

  public CommonNoticeDialog_ViewBinding(CommonNoticeDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCloseBtn = Utils.findRequiredViewAsType(source, R.id.iv_close_btn, "field 'ivCloseBtn'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonNoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCloseBtn = null;
    target.tvContent = null;
  }
}
