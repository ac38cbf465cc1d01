/*
 * Binds the train card's twelve view fields to their layout ids and releases them. Each lookup
 * searches the given root view and throws with the quoted field description if the id is missing
 * or the view has another type. A layout lacking any of these ids therefore fails at bind time
 * rather than on first use. unbind drops the target reference first and then sets every field to
 * null.
 */
package com.qualerel.go.module.trade.ui.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public final class TradeQueryResultTrainFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private TradeQueryResultTrainFragment target;

    public TradeQueryResultTrainFragment_ViewBinding(TradeQueryResultTrainFragment target, View source) {
        this.target = target;

        // The description string appears only in the error raised when a lookup fails.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", AppCompatTextView.class);
        target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mTextPrice'", AppCompatTextView.class);
        target.mTextDepartTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextDepartTime'", AppCompatTextView.class);
        target.mTextArriveTime = Utils.findRequiredViewAsType(source, R.id.text_end_time, "field 'mTextArriveTime'", AppCompatTextView.class);
        target.mTextDepartDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDepartDate'", AppCompatTextView.class);
        target.mTextArriveDate = Utils.findRequiredViewAsType(source, R.id.text_end_date, "field 'mTextArriveDate'", AppCompatTextView.class);
        target.mTextDepartStation = Utils.findRequiredViewAsType(source, R.id.text_address_start, "field 'mTextDepartStation'", AppCompatTextView.class);
        target.mTextArriveStation = Utils.findRequiredViewAsType(source, R.id.text_address_end, "field 'mTextArriveStation'", AppCompatTextView.class);
        target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'mTextDesc'", AppCompatTextView.class);
        target.mTextSeat = Utils.findRequiredViewAsType(source, R.id.text_seat, "field 'mTextSeat'", AppCompatTextView.class);
        target.mLayoutButtonBar = Utils.findRequiredViewAsType(source, R.id.button_bar, "field 'mLayoutButtonBar'", LinearLayoutCompat.class);
        target.mLayoutVerticalLine = Utils.findRequiredViewAsType(source, R.id.vertical_line, "field 'mLayoutVerticalLine'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TradeQueryResultTrainFragment target = this.target;
        // A repeated call throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so even an exception part-way through the nulling leaves
        // later calls rejected.
        this.target = null;

        // With the fields nulled, the destroyed view tree can be released while the fragment
        // object itself lives on.
        target.mTextTitle = null;
        target.mTextPrice = null;
        target.mTextDepartTime = null;
        target.mTextArriveTime = null;
        target.mTextDepartDate = null;
        target.mTextArriveDate = null;
        target.mTextDepartStation = null;
        target.mTextArriveStation = null;
        target.mTextDesc = null;
        target.mTextSeat = null;
        target.mLayoutButtonBar = null;
        target.mLayoutVerticalLine = null;
    }
}
