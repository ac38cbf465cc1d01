/*
 * Binds the use-car query result fragment's views to its fields and wires two click handlers. The
 * constructor looks up each view by id in the source view and assigns it to a field of the target.
 * A missing view, or a view of the wrong type, throws, and the quoted description names the field
 * in the message. The type and close views get debounced listeners that call onManualClick and
 * onDeleteClick on the fragment. unbind reverses all of this and can be called only once.
 */
package com.qualerel.go.module.trade.ui.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public final class TradeQueryResultUseCarFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private TradeQueryResultUseCarFragment target;

    /**
     * Kept only so unbind can remove the listener set on this view.
     */
    private View textTypeView;

    private View imageCloseView;

    public TradeQueryResultUseCarFragment_ViewBinding(final TradeQueryResultUseCarFragment target, View source) {
        this.target = target;

        View view;
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", AppCompatTextView.class);
        target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mTextPrice'", AppCompatTextView.class);
        target.mTextDepartTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextDepartTime'", AppCompatTextView.class);
        target.mTextDepartDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDepartDate'", AppCompatTextView.class);
        target.mTextDepartStation = Utils.findRequiredViewAsType(source, R.id.text_address_start, "field 'mTextDepartStation'", AppCompatTextView.class);
        target.mTextArriveStation = Utils.findRequiredViewAsType(source, R.id.text_address_end, "field 'mTextArriveStation'", AppCompatTextView.class);
        target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'mTextDesc'", AppCompatTextView.class);
        // The same view serves as both a field and a click target, so it is fetched untyped first,
        // then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.text_type, "field 'mTextCarType' and method 'onManualClick'");
        target.mTextCarType = Utils.castView(view, R.id.text_type, "field 'mTextCarType'", AppCompatTextView.class);
        textTypeView = view;
        // The debouncing listener drops rapid repeated clicks, so the fragment's handler runs once
        // per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onManualClick();
            }
        });
        target.mTextNumPassenger = Utils.findRequiredViewAsType(source, R.id.text_passenger_num, "field 'mTextNumPassenger'", AppCompatTextView.class);
        target.mTextNumBaggage = Utils.findRequiredViewAsType(source, R.id.text_baggage_num, "field 'mTextNumBaggage'", AppCompatTextView.class);
        target.mViewVerticalLineAnchor = Utils.findRequiredViewAsType(source, R.id.vertical_line_anchor, "field 'mViewVerticalLineAnchor'", AppCompatTextView.class);
        target.mLayoutVerticalLine = Utils.findRequiredViewAsType(source, R.id.vertical_line, "field 'mLayoutVerticalLine'", RelativeLayout.class);
        target.mLayoutButtonBar = Utils.findRequiredViewAsType(source, R.id.button_bar, "field 'mLayoutButtonBar'", LinearLayoutCompat.class);
        // The close view is not stored on the fragment; only the binding keeps it, so that its
        // listener can be cleared.
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onDeleteClick'");
        imageCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        TradeQueryResultUseCarFragment target = this.target;
        // A second call finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextTitle = null;
        target.mTextPrice = null;
        target.mTextDepartTime = null;
        target.mTextDepartDate = null;
        target.mTextDepartStation = null;
        target.mTextArriveStation = null;
        target.mTextDesc = null;
        target.mTextCarType = null;
        target.mTextNumPassenger = null;
        target.mTextNumBaggage = null;
        target.mViewVerticalLineAnchor = null;
        target.mLayoutVerticalLine = null;
        target.mLayoutButtonBar = null;

        // Clearing the listeners drops the anonymous listeners' references to the fragment.
        textTypeView.setOnClickListener(null);
        textTypeView = null;
        imageCloseView.setOnClickListener(null);
        imageCloseView = null;
    }
}
