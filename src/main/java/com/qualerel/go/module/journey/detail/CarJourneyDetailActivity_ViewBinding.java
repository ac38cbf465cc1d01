/*
 * Finds each view that CarJourneyDetailActivity uses by resource id inside one root view, writes
 * it straight into the activity's fields, and nulls those 16 fields again on unbind. The
 * constructor binds the parent's views before the car ones. Unbind works in the reverse order,
 * clearing the car fields and then handing off to the parent. The private target reference is the
 * only state, and it is non-null from construction until the first unbind.
 */
package com.qualerel.go.module.journey.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.widget.LoadErrLayout;

public class CarJourneyDetailActivity_ViewBinding extends BaseJourneyDetailActivity_ViewBinding {
    /**
     * Activity whose fields are filled here. Unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private CarJourneyDetailActivity target;

    public CarJourneyDetailActivity_ViewBinding(CarJourneyDetailActivity carJourneyDetailActivity, View view) {
        // Java runs the parent constructor first, so the base binding has already bound its views
        // on this activity and root before the lookups below.
        super(carJourneyDetailActivity, view);
        this.target = carJourneyDetailActivity;
        // Each lookup fails with an exception naming the quoted field if the id is missing or the
        // view is not of the given class, so an incomplete layout stops construction here.
        carJourneyDetailActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        carJourneyDetailActivity.tv_start_date = Utils.findRequiredViewAsType(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
        carJourneyDetailActivity.tv_start_time = Utils.findRequiredViewAsType(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        carJourneyDetailActivity.tv_type = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        carJourneyDetailActivity.tv_start_station = Utils.findRequiredViewAsType(view, R.id.tv_start_station, "field 'tv_start_station'", TextView.class);
        carJourneyDetailActivity.tv_end_station = Utils.findRequiredViewAsType(view, R.id.tv_end_station, "field 'tv_end_station'", TextView.class);
        carJourneyDetailActivity.tv_phone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        // No class is passed for this field, so any view at layout_loadding is accepted as a plain
        // View.
        carJourneyDetailActivity.mLoadingLayout = Utils.findRequiredView(view, R.id.layout_loadding, "field 'mLoadingLayout'");
        carJourneyDetailActivity.mErrorLayout = Utils.findRequiredViewAsType(view, R.id.layout_error, "field 'mErrorLayout'", LoadErrLayout.class);
        carJourneyDetailActivity.mContentLayout = Utils.findRequiredViewAsType(view, R.id.sv_content, "field 'mContentLayout'", ScrollView.class);
        carJourneyDetailActivity.ll_order_btn = Utils.findRequiredViewAsType(view, R.id.ll_order_btn, "field 'll_order_btn'", LinearLayout.class);
        carJourneyDetailActivity.tv_botton_content = Utils.findRequiredViewAsType(view, R.id.tv_botton_content, "field 'tv_botton_content'", TextView.class);
        carJourneyDetailActivity.tv_driver_name = Utils.findRequiredViewAsType(view, R.id.tv_driver_name, "field 'tv_driver_name'", TextView.class);
        carJourneyDetailActivity.tv_license_plate = Utils.findRequiredViewAsType(view, R.id.tv_license_plate, "field 'tv_license_plate'", TextView.class);
        carJourneyDetailActivity.tv_car_brand = Utils.findRequiredViewAsType(view, R.id.tv_car_brand, "field 'tv_car_brand'", TextView.class);
        carJourneyDetailActivity.tv_expect = Utils.findRequiredViewAsType(view, R.id.tv_expect, "field 'tv_expect'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy is kept because target is nulled before the activity's fields are cleared
        // through it.
        CarJourneyDetailActivity carJourneyDetailActivity = this.target;
        if (carJourneyDetailActivity == null) {
            // A repeated unbind finds target already null and fails here without touching any
            // field.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        carJourneyDetailActivity.tv_title = null;
        carJourneyDetailActivity.tv_start_date = null;
        carJourneyDetailActivity.tv_start_time = null;
        carJourneyDetailActivity.tv_type = null;
        carJourneyDetailActivity.tv_start_station = null;
        carJourneyDetailActivity.tv_end_station = null;
        carJourneyDetailActivity.tv_phone = null;
        carJourneyDetailActivity.mLoadingLayout = null;
        carJourneyDetailActivity.mErrorLayout = null;
        carJourneyDetailActivity.mContentLayout = null;
        carJourneyDetailActivity.ll_order_btn = null;
        carJourneyDetailActivity.tv_botton_content = null;
        carJourneyDetailActivity.tv_driver_name = null;
        carJourneyDetailActivity.tv_license_plate = null;
        carJourneyDetailActivity.tv_car_brand = null;
        carJourneyDetailActivity.tv_expect = null;
        // The parent clears its own bindings last, after every car field is null.
        super.unbind();
    }
}
