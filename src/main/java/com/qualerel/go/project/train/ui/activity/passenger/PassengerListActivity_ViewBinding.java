/*
 * Binds six PassengerListActivity fields to their layout views by id, with no click listeners;
 * unbind nulls them again.
 */
package com.qualerel.go.project.train.ui.activity.passenger;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.project.train.view.BlankLayout;

public class PassengerListActivity_ViewBinding implements Unbinder {
    private PassengerListActivity target;

    public PassengerListActivity_ViewBinding(PassengerListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the stated class.
        target.name12306Tv = Utils.findRequiredViewAsType(source, R.id.addPass12306Name, "field 'name12306Tv'", TextView.class);
        target.switchAccountBtn = Utils.findRequiredViewAsType(source, R.id.addPassSwitchAccountBtn, "field 'switchAccountBtn'", TextView.class);
        target.addPassengerBtn = Utils.findRequiredViewAsType(source, R.id.addPassAddOperationBtn, "field 'addPassengerBtn'", TextView.class);
        target.addPassRecyclerView = Utils.findRequiredViewAsType(source, R.id.addPassRecyclerView, "field 'addPassRecyclerView'", RecyclerView.class);
        target.blankLayout = Utils.findRequiredViewAsType(source, R.id.selectPassBlankLayout, "field 'blankLayout'", BlankLayout.class);
        target.addPassConfirmBtn = Utils.findRequiredViewAsType(source, R.id.addPassConfirmBtn, "field 'addPassConfirmBtn'", Button.class);
    }

    @Override
    public void unbind() {
        PassengerListActivity target = this.target;
        // A second call throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name12306Tv = null;
        target.switchAccountBtn = null;
        target.addPassengerBtn = null;
        target.addPassRecyclerView = null;
        target.blankLayout = null;
        target.addPassConfirmBtn = null;
    }
}
