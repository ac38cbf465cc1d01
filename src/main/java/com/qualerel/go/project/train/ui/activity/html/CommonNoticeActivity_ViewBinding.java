/*
 * Binds the notice screen's title and content text views from the source view into the activity's
 * fields. unbind clears both fields and drops the activity reference, so a second unbind call
 * throws.
 */
package com.qualerel.go.project.train.ui.activity.html;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class CommonNoticeActivity_ViewBinding implements Unbinder {
  private CommonNoticeActivity target;

  public CommonNoticeActivity_ViewBinding(CommonNoticeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonNoticeActivity target = this.target;
    // A repeated call finds target already null and fails here rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
  }
}
