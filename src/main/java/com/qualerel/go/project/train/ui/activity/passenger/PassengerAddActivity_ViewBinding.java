/*
 * Wires PassengerAddActivity's fields to the views in its layout and removes that wiring again.
 * The constructor looks up each required view by id, assigns it to the activity field and attaches
 * a debouncing click listener to five of them, all forwarding to onViewClick. unbind undoes this,
 * clearing the fields and the listeners. It may be called only once per instance.
 */
package com.qualerel.go.project.train.ui.activity.passenger;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class PassengerAddActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings have already been cleared.
     */
    private PassengerAddActivity target;

    /**
     * Kept only so that unbind can remove the listeners; three of these views are not fields of
     * the activity.
     */
    private View confirmClickListenerView;
    private View typeClickView;
    private View credTypeClickView;
    private View sexClickView;
    private View birthdayClickView;

    public PassengerAddActivity_ViewBinding(PassengerAddActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
        // text names the field in that error.
        target.topLL = Utils.findRequiredViewAsType(source, R.id.topLL, "field 'topLL'", LinearLayout.class);
        target.stuLL = Utils.findRequiredViewAsType(source, R.id.stuLL, "field 'stuLL'", LinearLayout.class);
        target.typeContentTv = Utils.findRequiredViewAsType(source, R.id.addNewTypeContentTv, "field 'typeContentTv'", TextView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.addNewNameEt, "field 'nameEt'", EditText.class);
        target.credTypeContentTv = Utils.findRequiredViewAsType(source, R.id.addNewCredTypeContentTv, "field 'credTypeContentTv'", TextView.class);
        target.credNumEt = Utils.findRequiredViewAsType(source, R.id.addNewCredNumEt, "field 'credNumEt'", EditText.class);
        target.sexBirthdayLL = Utils.findRequiredViewAsType(source, R.id.addNewSexBirthdayLL, "field 'sexBirthdayLL'", LinearLayout.class);
        target.sexContent = Utils.findRequiredViewAsType(source, R.id.addNewSexContent, "field 'sexContent'", TextView.class);
        target.birthdayContent = Utils.findRequiredViewAsType(source, R.id.addNewBirthdayContent, "field 'birthdayContent'", TextView.class);
        target.promptTv = Utils.findRequiredViewAsType(source, R.id.addNewPromptTv, "field 'promptTv'", TextView.class);
        target.studentNoEdit = Utils.findRequiredViewAsType(source, R.id.studentNoEdit, "field 'studentNoEdit'", EditText.class);
        target.studentYearTv = Utils.findRequiredViewAsType(source, R.id.studentYearTv, "field 'studentYearTv'", TextView.class);
        target.studentInTv = Utils.findRequiredViewAsType(source, R.id.studentInTv, "field 'studentInTv'", TextView.class);
        target.schoolProvinceTv = Utils.findRequiredViewAsType(source, R.id.schoolProvinceTv, "field 'schoolProvinceTv'", TextView.class);
        target.schoolNameTv = Utils.findRequiredViewAsType(source, R.id.schoolNameTv, "field 'schoolNameTv'", TextView.class);
        target.address1Tv = Utils.findRequiredViewAsType(source, R.id.address1Tv, "field 'address1Tv'", TextView.class);
        target.address2Tv = Utils.findRequiredViewAsType(source, R.id.address2Tv, "field 'address2Tv'", TextView.class);

        // The confirm button is both a field and a click target, so it is found once and then cast
        // for the field.
        View view = Utils.findRequiredView(source, R.id.addNewConfirmBtn, "field 'confirmBtn' and method 'onViewClick'");
        target.confirmBtn = Utils.castView(view, R.id.addNewConfirmBtn, "field 'confirmBtn'", TextView.class);
        confirmClickListenerView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a fast double tap submits only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // Bound as a plain View, with no cast, since only its visibility is used.
        target.lineView = Utils.findRequiredView(source, R.id.v_line, "field 'lineView'");

        // The same local variable is reused for each click-only view, and each is saved to its own
        // field before the next lookup.
        view = Utils.findRequiredView(source, R.id.addNewTypeRL, "method 'onViewClick'");
        typeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.addNewCredTypeRL, "method 'onViewClick'");
        credTypeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.addNewSexRL, "method 'onViewClick'");
        sexClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.addNewBirthdayRL, "method 'onViewClick'");
        birthdayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PassengerAddActivity target = this.target;
        // Fails on a second call, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLL = null;
        target.stuLL = null;
        target.typeContentTv = null;
        target.nameEt = null;
        target.credTypeContentTv = null;
        target.credNumEt = null;
        target.sexBirthdayLL = null;
        target.sexContent = null;
        target.birthdayContent = null;
        target.promptTv = null;
        target.studentNoEdit = null;
        target.studentYearTv = null;
        target.studentInTv = null;
        target.schoolProvinceTv = null;
        target.schoolNameTv = null;
        target.address1Tv = null;
        target.address2Tv = null;
        target.confirmBtn = null;
        target.lineView = null;

        // Removing the listeners drops their references to the activity through the anonymous
        // classes.
        confirmClickListenerView.setOnClickListener(null);
        confirmClickListenerView = null;
        typeClickView.setOnClickListener(null);
        typeClickView = null;
        credTypeClickView.setOnClickListener(null);
        credTypeClickView = null;
        sexClickView.setOnClickListener(null);
        sexClickView = null;
        birthdayClickView.setOnClickListener(null);
        birthdayClickView = null;
    }
}
