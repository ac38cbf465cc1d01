/*
 * Binds the 17 views TrainJourneyDetailActivity uses, covering stations, times, passengers and
 * bottom controls, by id from one root view into the activity's fields, and clears them on unbind.
 * The parent binding runs first in the constructor and last in unbind, so the train fields are set
 * after the base ones and cleared before them. The private target is non-null only while bound,
 * and unbind uses it to refuse a second call.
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

public class TrainJourneyDetailActivity_ViewBinding extends BaseJourneyDetailActivity_ViewBinding {
    /**
     * Activity being bound. Cleared by unbind so that a second unbind can be detected.
     */
    private TrainJourneyDetailActivity target;

    public TrainJourneyDetailActivity_ViewBinding(TrainJourneyDetailActivity trainJourneyDetailActivity, View view) {
        // Base views are bound on the same activity and root before the train lookups run.
        super(trainJourneyDetailActivity, view);
        this.target = trainJourneyDetailActivity;
        // A missing id or a wrong view class makes the lookup throw with the quoted field in its
        // message, ending construction there.
        trainJourneyDetailActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        trainJourneyDetailActivity.tv_start_station = Utils.findRequiredViewAsType(view, R.id.tv_start_station, "field 'tv_start_station'", TextView.class);
        trainJourneyDetailActivity.tv_end_station = Utils.findRequiredViewAsType(view, R.id.tv_end_station, "field 'tv_end_station'", TextView.class);
        trainJourneyDetailActivity.tv_start_time = Utils.findRequiredViewAsType(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        trainJourneyDetailActivity.tv_end_time = Utils.findRequiredViewAsType(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        trainJourneyDetailActivity.tv_start_date = Utils.findRequiredViewAsType(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
        trainJourneyDetailActivity.tv_end_date = Utils.findRequiredViewAsType(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
        // Cast to SimulateListView, so the layout must use that class at lv_passenger.
        trainJourneyDetailActivity.lv_passenger = Utils.findRequiredViewAsType(view, R.id.lv_passenger, "field 'lv_passenger'", SimulateListView.class);
        trainJourneyDetailActivity.ll_passener = Utils.findRequiredViewAsType(view, R.id.ll_passener, "field 'll_passener'", LinearLayout.class);
        trainJourneyDetailActivity.tv_ticket_entrance = Utils.findRequiredViewAsType(view, R.id.tv_ticket_entrance, "field 'tv_ticket_entrance'", TextView.class);
        trainJourneyDetailActivity.ll_order_btn = Utils.findRequiredViewAsType(view, R.id.ll_order_btn, "field 'll_order_btn'", LinearLayout.class);
        trainJourneyDetailActivity.tv_train_time = Utils.findRequiredViewAsType(view, R.id.tv_train_time, "field 'tv_train_time'", TextView.class);
        trainJourneyDetailActivity.tv_botton_content = Utils.findRequiredViewAsType(view, R.id.tv_botton_content, "field 'tv_botton_content'", TextView.class);
        // No class is given, so any view at layout_loadding is stored as a plain View.
        trainJourneyDetailActivity.mLoadingLayout = Utils.findRequiredView(view, R.id.layout_loadding, "field 'mLoadingLayout'");
        trainJourneyDetailActivity.mErrorLayout = Utils.findRequiredViewAsType(view, R.id.layout_error, "field 'mErrorLayout'", LoadErrLayout.class);
        trainJourneyDetailActivity.mContentLayout = Utils.findRequiredViewAsType(view, R.id.sv_content, "field 'mContentLayout'", ScrollView.class);
        // Last train field. Its failure leaves the earlier fields assigned.
        trainJourneyDetailActivity.ll_cross = Utils.findRequiredViewAsType(view, R.id.ll_cross, "field 'll_cross'", LinearLayout.class);
    }

    /**
     * One call per binding. It nulls the target and every train field, then runs the parent's
     * unbind.
     */
    @Override
    public void unbind() {
        TrainJourneyDetailActivity trainJourneyDetailActivity = this.target;
        // A second call finds target null and throws before changing anything.
        if (trainJourneyDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity is still reached through the local variable after the field is cleared.
        this.target = null;
        trainJourneyDetailActivity.tv_title = null;
        trainJourneyDetailActivity.tv_start_station = null;
        trainJourneyDetailActivity.tv_end_station = null;
        trainJourneyDetailActivity.tv_start_time = null;
        trainJourneyDetailActivity.tv_end_time = null;
        trainJourneyDetailActivity.tv_start_date = null;
        trainJourneyDetailActivity.tv_end_date = null;
        trainJourneyDetailActivity.lv_passenger = null;
        trainJourneyDetailActivity.ll_passener = null;
        trainJourneyDetailActivity.tv_ticket_entrance = null;
        trainJourneyDetailActivity.ll_order_btn = null;
        trainJourneyDetailActivity.tv_train_time = null;
        trainJourneyDetailActivity.tv_botton_content = null;
        trainJourneyDetailActivity.mLoadingLayout = null;
        trainJourneyDetailActivity.mErrorLayout = null;
        trainJourneyDetailActivity.mContentLayout = null;
        trainJourneyDetailActivity.ll_cross = null;
        // Called last, so the base clears its fields after every train field is already null.
        super.unbind();
    }
}
