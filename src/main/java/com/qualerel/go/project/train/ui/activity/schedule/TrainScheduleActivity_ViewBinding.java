/*
 * Fills five view fields of TrainScheduleActivity from a root view and clears them again on
 * unbind, following the ButterKnife Unbinder contract. The constructor needs the layout already
 * inflated, because each lookup is required and throws if its id is missing or holds a view of
 * another type. unbind may run once only.
 */
package com.qualerel.go.project.train.ui.activity.schedule;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.project.train.view.BlankLayout;
import com.qualerel.go.project.train.view.DateSelectLayout;
import com.qualerel.go.project.train.view.TrainScheduleFilterLayout;
import com.qualerel.go.project.train.view.refresh.TCPtrLayout;

public class TrainScheduleActivity_ViewBinding implements Unbinder {
    private TrainScheduleActivity target;

    public TrainScheduleActivity_ViewBinding(TrainScheduleActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the exception when this view cannot be found or cast,
        // which shows which binding failed.
        target.mPtrLayout = Utils.findRequiredViewAsType(source, R.id.train_schedule_ptr, "field 'mPtrLayout'", TCPtrLayout.class);
        target.mBlankLayout = Utils.findRequiredViewAsType(source, R.id.blankLayout, "field 'mBlankLayout'", BlankLayout.class);
        target.mTrainScheduleRv = Utils.findRequiredViewAsType(source, R.id.train_schedule_rv, "field 'mTrainScheduleRv'", RecyclerView.class);
        target.mDateSelectLayout = Utils.findRequiredViewAsType(source, R.id.date_select_layout, "field 'mDateSelectLayout'", DateSelectLayout.class);
        target.mScheduleFilter = Utils.findRequiredViewAsType(source, R.id.train_schedule_filter, "field 'mScheduleFilter'", TrainScheduleFilterLayout.class);
    }

    @Override
    public void unbind() {
        TrainScheduleActivity target = this.target;
        // A second call throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrLayout = null;
        target.mBlankLayout = null;
        target.mTrainScheduleRv = null;
        target.mDateSelectLayout = null;
        target.mScheduleFilter = null;
    }
}
