/*
 * Looks up the pay-notice screen's list, error layout and progress view in an inflated view tree
 * and stores them in the activity's fields. unbind clears those fields again.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.widget.LoadErrLayout;

public class TradePayNoticeActivity_ViewBinding implements Unbinder {
  private TradePayNoticeActivity target;

  public TradePayNoticeActivity_ViewBinding(TradePayNoticeActivity target, View source) {
    this.target = target;

    target.gv_notices = Utils.findRequiredViewAsType(source, R.id.gv_notices, "field 'gv_notices'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.rl_err, "field 'mErrorLayout'", LoadErrLayout.class);
    // The progress view is stored as a plain View, so no type check or cast is applied to it.
    target.mProgressBar = Utils.findRequiredView(source, R.id.pb_list, "field 'mProgressBar'");
  }

  @Override
  public void unbind() {
    TradePayNoticeActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_notices = null;
    target.mErrorLayout = null;
    target.mProgressBar = null;
  }
}
