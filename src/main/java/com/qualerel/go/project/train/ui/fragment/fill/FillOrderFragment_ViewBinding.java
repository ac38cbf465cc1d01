/*
 * Connects a FillOrderFragment to its inflated layout. The constructor looks up the passenger list
 * and the phone input by id, stores them in the fragment's fields, and routes clicks on the
 * add-passenger view to the fragment's onClick. unbind undoes each step, and it may run only once
 * per binding.
 */
package com.qualerel.go.project.train.ui.fragment.fill;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.project.train.view.swipe.SwipeMenuRecyclerView;

public class FillOrderFragment_ViewBinding implements Unbinder {
    private FillOrderFragment target;
    /**
     * Kept so that unbind can detach the click listener.
     */
    private View addPassengerView;

    public FillOrderFragment_ViewBinding(FillOrderFragment fillOrderFragment, View view) {
        this.target = fillOrderFragment;
        fillOrderFragment.mPassengerSwipe = Utils.findRequiredViewAsType(view, R.id.passenger_swipe_rv, "field 'mPassengerSwipe'", SwipeMenuRecyclerView.class);
        fillOrderFragment.mPhoneEdt = Utils.findRequiredViewAsType(view, R.id.phone_number_edt, "field 'mPhoneEdt'", EditText.class);
        // Required lookups throw when the id is absent, so a layout missing any of these views
        // fails here at bind time.
        View addPassenger = Utils.findRequiredView(view, R.id.add_passenger_tv, "method 'onClick'");
        this.addPassengerView = addPassenger;
        addPassenger.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fillOrderFragment.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FillOrderFragment fillOrderFragment = this.target;
        // A second unbind finds target null and throws.
        if (fillOrderFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fillOrderFragment.mPassengerSwipe = null;
        fillOrderFragment.mPhoneEdt = null;
        this.addPassengerView.setOnClickListener(null);
        this.addPassengerView = null;
    }
}
