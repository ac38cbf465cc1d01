/*
 * Binds the bus detail screen's views onto BusJourneyDetailActivity on top of the inherited
 * weather views. The constructor calls super first, so the weather fields are set before the bus
 * fields, and unbind clears the bus fields before delegating, so the base clears its own last.
 * Each class keeps its own target reference and its own already-cleared check; a second unbind
 * throws from the bus check before reaching the base.
 */
package com.qualerel.go.module.journey.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.widget.listview.SimulateListView;

public class BusJourneyDetailActivity_ViewBinding extends BaseJourneyDetailActivity_ViewBinding {
  /**
   * Separate from the base class's private target, though both hold the same activity.
   */
  private BusJourneyDetailActivity target;

  public BusJourneyDetailActivity_ViewBinding(BusJourneyDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_start_station = Utils.findRequiredViewAsType(source, R.id.tv_start_station, "field 'tv_start_station'", TextView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_end_station = Utils.findRequiredViewAsType(source, R.id.tv_end_station, "field 'tv_end_station'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_ticket_info = Utils.findRequiredViewAsType(source, R.id.tv_ticket_info, "field 'tv_ticket_info'", TextView.class);
    // The loading view is bound as a plain View, the error view as LoadErrLayout and the content
    // as a ScrollView, which are the three types initDetailLoad takes.
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.layout_loadding, "field 'mLoadingLayout'");
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mErrorLayout'", LoadErrLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mContentLayout'", ScrollView.class);
    target.ll_order_btn = Utils.findRequiredViewAsType(source, R.id.ll_order_btn, "field 'll_order_btn'", LinearLayout.class);
    target.tv_botton_content = Utils.findRequiredViewAsType(source, R.id.tv_botton_content, "field 'tv_botton_content'", TextView.class);
    target.tv_passenger_name = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'tv_passenger_name'", TextView.class);
    target.tv_check_port = Utils.findRequiredViewAsType(source, R.id.tv_check_port, "field 'tv_check_port'", TextView.class);
    target.tv_seat_no = Utils.findRequiredViewAsType(source, R.id.tv_seat_no, "field 'tv_seat_no'", TextView.class);
    // Every lookup here is required: a layout lacking one of these ids makes construction throw.
    target.lv_ticket = Utils.findRequiredViewAsType(source, R.id.lv_ticket, "field 'lv_ticket'", SimulateListView.class);
  }

  @Override
  public void unbind() {
    BusJourneyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.tv_start_station = null;
    target.tv_start_date = null;
    target.tv_end_station = null;
    target.tv_start_time = null;
    target.tv_ticket_info = null;
    target.mLoadingLayout = null;
    target.mErrorLayout = null;
    target.mContentLayout = null;
    target.ll_order_btn = null;
    target.tv_botton_content = null;
    target.tv_passenger_name = null;
    target.tv_check_port = null;
    target.tv_seat_no = null;
    target.lv_ticket = null;

    // Runs after the bus fields are cleared and after this class's own check has passed.
    super.unbind();
  }
}
