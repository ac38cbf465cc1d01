/*
 * Binds the station picker's scroll container, error layout, progress view and the departure and
 * arrival grids into the activity's fields. unbind clears them. No click handlers are attached
 * here, so this binding holds no view references of its own.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.widget.gridview.NoScrollGridView;

public class TradeTrainSelectStationActivity_ViewBinding implements Unbinder {
  private TradeTrainSelectStationActivity target;

  public TradeTrainSelectStationActivity_ViewBinding(TradeTrainSelectStationActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view has another type. The quoted
    // string identifies the field in that error.
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", ScrollView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.rl_err, "field 'mErrorLayout'", LoadErrLayout.class);
    target.mProgressBar = Utils.findRequiredView(source, R.id.pb_list, "field 'mProgressBar'");
    target.departure_site_gv = Utils.findRequiredViewAsType(source, R.id.departure_site_gv, "field 'departure_site_gv'", NoScrollGridView.class);
    // The arrival grid is bound separately from the departure grid, so each keeps its own adapter
    // and its own selection.
    target.arrival_site_gv = Utils.findRequiredViewAsType(source, R.id.arrival_site_gv, "field 'arrival_site_gv'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    TradeTrainSelectStationActivity target = this.target;
    // A second call throws instead of clearing fields on an activity that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_content = null;
    target.mErrorLayout = null;
    target.mProgressBar = null;
    target.departure_site_gv = null;
    target.arrival_site_gv = null;
  }
}
