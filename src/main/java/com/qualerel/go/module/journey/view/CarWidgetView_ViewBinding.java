/*
 * Links CarWidgetView's annotated fields to its inflated child views and later releases them. The
 * constructor looks up each id in source as a required view of the stated type, and the string
 * names the field in the failure message. unbind clears the target reference first and then nulls
 * every field, so a second unbind throws.
 */
package com.qualerel.go.module.journey.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class CarWidgetView_ViewBinding implements Unbinder {
    private CarWidgetView target;

    /**
     * ButterKnife's findRequiredViewAsType throws when an id is missing from source, so every id
     * listed must exist in the inflated layout.
     */
    public CarWidgetView_ViewBinding(CarWidgetView target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_start_station = Utils.findRequiredViewAsType(source,
                R.id.tv_start_station, "field 'tv_start_station'", TextView
                        .class);
        target.tv_end_station = Utils.findRequiredViewAsType(source, R.id.tv_end_station, "field 'tv_end_station'", TextView.class);
        target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
        target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.rl_station = Utils.findRequiredViewAsType(source, R.id.rl_station, "field 'rl_station'", RelativeLayout.class);
        target.tv_trip = Utils.findRequiredViewAsType(source, R.id.tv_trip, "field 'tv_trip'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets this.target be cleared before the fields are nulled, which makes
        // a repeated unbind detectable.
        CarWidgetView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.tv_tips = null;
        target.tv_price = null;
        target.tv_start_station = null;
        target.tv_end_station = null;
        target.tv_order = null;
        target.ll_price = null;
        target.tv_time = null;
        target.rl_station = null;
        target.tv_trip = null;
    }
}
