/*
 * Fills the view fields of ListItemBinder.RecyclerHolder from an inflated item and clears them
 * again. The constructor looks up each id under source, and findRequiredViewAsType casts the view
 * to the field's type, throwing if the view is missing or of another type. unbind nulls every
 * field and can run only once per binding.
 */
package com.qualerel.go.project.internalflight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class ListItemBinder$RecyclerHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private ListItemBinder.RecyclerHolder target;

  public ListItemBinder$RecyclerHolder_ViewBinding(ListItemBinder.RecyclerHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error text if the view cannot be found or cast.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStartPort = Utils.findRequiredViewAsType(source, R.id.tv_start_port, "field 'tvStartPort'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.tvArrivePort = Utils.findRequiredViewAsType(source, R.id.tv_arrive_port, "field 'tvArrivePort'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvMiddleCity = Utils.findRequiredViewAsType(source, R.id.tv_middle_city, "field 'tvMiddleCity'", TextView.class);
    target.tvMoreDay = Utils.findRequiredViewAsType(source, R.id.tv_more_day, "field 'tvMoreDay'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "", TextView.class);
    target.llAirCompany = Utils.findRequiredViewAsType(source, R.id.ll_air_company, "field 'llAirCompany'", LinearLayout.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "", TextView.class);
    target.tvRestTicket = Utils.findRequiredViewAsType(source, R.id.tv_rest_ticket, "field 'tvRestTicket'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  /**
   * Takes a local copy of target and drops this object's reference first, then nulls each view
   * field so the holder no longer holds the views.
   */
  @Override
  public void unbind() {
    ListItemBinder.RecyclerHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvStartPort = null;
    target.tvTotalTime = null;
    target.tvArriveTime = null;
    target.ivLine = null;
    target.tvArrivePort = null;
    target.tvMiddle = null;
    target.tvMiddleCity = null;
    target.tvMoreDay = null;
    target.tvTotalPrice = null;
    target.tvRmb = null;
    target.llAirCompany = null;
    target.tvTax = null;
    target.tvRestTicket = null;
    target.rlContent = null;
  }
}
