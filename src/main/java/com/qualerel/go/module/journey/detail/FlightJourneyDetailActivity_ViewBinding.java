/*
 * Binds the 27 views that FlightJourneyDetailActivity reads, among them passenger, status and
 * extension sections, by looking each one up by id in the supplied root view and storing it in the
 * activity's field of the same name. Construction first lets the parent binding handle its views
 * and then fills the flight fields in a fixed order. Unbind checks that it has not already run,
 * drops the target, nulls every flight field in that same order, and only then lets the parent
 * clear its part. Between those two calls the activity can use the fields; after unbind they are
 * all null.
 */
package com.qualerel.go.module.journey.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.widget.listview.SimulateListView;

public class FlightJourneyDetailActivity_ViewBinding extends BaseJourneyDetailActivity_ViewBinding {
    /**
     * Bound activity. It is non-null only between construction and unbind, and unbind relies on
     * that to reject a second call.
     */
    private FlightJourneyDetailActivity target;

    public FlightJourneyDetailActivity_ViewBinding(FlightJourneyDetailActivity flightJourneyDetailActivity, View view) {
        // Runs the parent binding on the same activity and root view before any flight lookup, so
        // the parent's fields are ready first.
        super(flightJourneyDetailActivity, view);
        this.target = flightJourneyDetailActivity;
        // The quoted text is used only in the failure message. A missing id, or a view whose class
        // does not match the one given, raises an exception that names this field and aborts the
        // binding.
        flightJourneyDetailActivity.layout_basic_info = Utils.findRequiredViewAsType(view, R.id.layout_basic_info, "field 'layout_basic_info'", LinearLayout.class);
        flightJourneyDetailActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        flightJourneyDetailActivity.tv_start_time = Utils.findRequiredViewAsType(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        flightJourneyDetailActivity.tv_end_time = Utils.findRequiredViewAsType(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        flightJourneyDetailActivity.tv_start_city = Utils.findRequiredViewAsType(view, R.id.tv_start_city, "field 'tv_start_city'", TextView.class);
        flightJourneyDetailActivity.tv_end_city = Utils.findRequiredViewAsType(view, R.id.tv_end_city, "field 'tv_end_city'", TextView.class);
        flightJourneyDetailActivity.tv_start_airport = Utils.findRequiredViewAsType(view, R.id.tv_start_airport, "field 'tv_start_airport'", TextView.class);
        flightJourneyDetailActivity.tv_end_airport = Utils.findRequiredViewAsType(view, R.id.tv_end_airport, "field 'tv_end_airport'", TextView.class);
        flightJourneyDetailActivity.tv_status = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tv_status'", TextView.class);
        flightJourneyDetailActivity.layout_exception_status = Utils.findRequiredViewAsType(view, R.id.layout_exception_status, "field 'layout_exception_status'", LinearLayout.class);
        flightJourneyDetailActivity.tv_exception_status = Utils.findRequiredViewAsType(view, R.id.tv_exception_status, "field 'tv_exception_status'", TextView.class);
        flightJourneyDetailActivity.journey_flight_extend = Utils.findRequiredViewAsType(view, R.id.journey_flight_extend, "field 'journey_flight_extend'", LinearLayout.class);
        flightJourneyDetailActivity.tv_checkin = Utils.findRequiredViewAsType(view, R.id.tv_checkin, "field 'tv_checkin'", TextView.class);
        flightJourneyDetailActivity.tv_start_date = Utils.findRequiredViewAsType(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
        flightJourneyDetailActivity.tv_end_date = Utils.findRequiredViewAsType(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
        flightJourneyDetailActivity.tv_share = Utils.findRequiredViewAsType(view, R.id.tv_share, "field 'tv_share'", TextView.class);
        // The view at img_status must be an ImageView or a subclass of it, or the cast fails when
        // the binding is built.
        flightJourneyDetailActivity.img_status = Utils.findRequiredViewAsType(view, R.id.img_status, "field 'img_status'", ImageView.class);
        // The lookup casts to SimulateListView, so the layout has to declare that class at
        // lv_passenger.
        flightJourneyDetailActivity.lv_passenger = Utils.findRequiredViewAsType(view, R.id.lv_passenger, "field 'lv_passenger'", SimulateListView.class);
        // This is the only field here looked up without a class, so it stays a plain View and no
        // cast can fail for it.
        flightJourneyDetailActivity.mLoadingLayout = Utils.findRequiredView(view, R.id.layout_loadding, "field 'mLoadingLayout'");
        flightJourneyDetailActivity.mErrorLayout = Utils.findRequiredViewAsType(view, R.id.layout_error, "field 'mErrorLayout'", LoadErrLayout.class);
        flightJourneyDetailActivity.mContentLayout = Utils.findRequiredViewAsType(view, R.id.sv_content, "field 'mContentLayout'", ScrollView.class);
        flightJourneyDetailActivity.layout_passenger_head = Utils.findRequiredViewAsType(view, R.id.layout_passenger_head, "field 'layout_passenger_head'", LinearLayout.class);
        flightJourneyDetailActivity.ll_passenger = Utils.findRequiredViewAsType(view, R.id.ll_passenger, "field 'll_passenger'", LinearLayout.class);
        // The cast is to RelativeLayout, so the view at ll_extend must be of that type whatever
        // its prefix suggests.
        flightJourneyDetailActivity.ll_extend = Utils.findRequiredViewAsType(view, R.id.ll_extend, "field 'll_extend'", RelativeLayout.class);
        flightJourneyDetailActivity.ll_order_btn = Utils.findRequiredViewAsType(view, R.id.ll_order_btn, "field 'll_order_btn'", LinearLayout.class);
        flightJourneyDetailActivity.tv_botton_content = Utils.findRequiredViewAsType(view, R.id.tv_botton_content, "field 'tv_botton_content'", TextView.class);
        flightJourneyDetailActivity.ll_cross = Utils.findRequiredViewAsType(view, R.id.ll_cross, "field 'll_cross'", LinearLayout.class);
    }

    /**
     * Must be called at most once per binding. Afterwards every field set by the constructor is
     * null on the activity.
     */
    @Override
    public void unbind() {
        FlightJourneyDetailActivity flightJourneyDetailActivity = this.target;
        // A second call sees target already cleared and throws instead of nulling the fields
        // again.
        if (flightJourneyDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, and the local variable still reaches the activity
        // for the assignments below.
        this.target = null;
        // Fields are nulled in the same order the constructor set them, which makes it easy to
        // check that none is left out.
        flightJourneyDetailActivity.layout_basic_info = null;
        flightJourneyDetailActivity.tv_title = null;
        flightJourneyDetailActivity.tv_start_time = null;
        flightJourneyDetailActivity.tv_end_time = null;
        flightJourneyDetailActivity.tv_start_city = null;
        flightJourneyDetailActivity.tv_end_city = null;
        flightJourneyDetailActivity.tv_start_airport = null;
        flightJourneyDetailActivity.tv_end_airport = null;
        flightJourneyDetailActivity.tv_status = null;
        flightJourneyDetailActivity.layout_exception_status = null;
        flightJourneyDetailActivity.tv_exception_status = null;
        flightJourneyDetailActivity.journey_flight_extend = null;
        flightJourneyDetailActivity.tv_checkin = null;
        flightJourneyDetailActivity.tv_start_date = null;
        flightJourneyDetailActivity.tv_end_date = null;
        flightJourneyDetailActivity.tv_share = null;
        flightJourneyDetailActivity.img_status = null;
        flightJourneyDetailActivity.lv_passenger = null;
        flightJourneyDetailActivity.mLoadingLayout = null;
        flightJourneyDetailActivity.mErrorLayout = null;
        flightJourneyDetailActivity.mContentLayout = null;
        flightJourneyDetailActivity.layout_passenger_head = null;
        flightJourneyDetailActivity.ll_passenger = null;
        flightJourneyDetailActivity.ll_extend = null;
        flightJourneyDetailActivity.ll_order_btn = null;
        flightJourneyDetailActivity.tv_botton_content = null;
        flightJourneyDetailActivity.ll_cross = null;
        // The parent's unbind comes last, so the flight fields are already null when the base
        // clears its own.
        super.unbind();
    }
}
