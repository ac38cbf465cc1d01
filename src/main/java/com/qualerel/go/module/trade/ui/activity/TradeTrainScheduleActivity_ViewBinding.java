/*
 * Finds the train-schedule screen's list, error layout and progress view in the inflated view tree
 * and assigns them to the activity's fields. unbind nulls them.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.widget.LoadErrLayout;

public class TradeTrainScheduleActivity_ViewBinding implements Unbinder {
  private TradeTrainScheduleActivity target;

  public TradeTrainScheduleActivity_ViewBinding(TradeTrainScheduleActivity target, View source) {
    this.target = target;

    target.lv_schedule = Utils.findRequiredViewAsType(source, R.id.lv_schedule, "field 'lv_schedule'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.rl_err, "field 'mErrorLayout'", LoadErrLayout.class);
    // The progress view is assigned as a plain View with no type check, unlike the two typed
    // lookups above.
    target.mProgressBar = Utils.findRequiredView(source, R.id.pb_list, "field 'mProgressBar'");
  }

  @Override
  public void unbind() {
    TradeTrainScheduleActivity target = this.target;
    // A repeated unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_schedule = null;
    target.mErrorLayout = null;
    target.mProgressBar = null;
  }
}
