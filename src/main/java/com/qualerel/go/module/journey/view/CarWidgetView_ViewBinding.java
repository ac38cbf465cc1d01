package com.qualerel.go.module.journey.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.common.res.AppResources;

public class CarWidgetView_ViewBinding implements Unbinder {
    private CarWidgetView target;

    public CarWidgetView_ViewBinding(CarWidgetView target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, AppResources.IdResources
                .tv_title, "field 'tv_title'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, AppResources.IdResources
                .tv_tips, "field 'tv_tips'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, AppResources.IdResources
                .tv_price, "field 'tv_price'", TextView.class);
        target.tv_start_station = Utils.findRequiredViewAsType(source,
                AppResources.IdResources.tv_start_station, "field 'tv_start_station'", TextView
                        .class);
        target.tv_end_station = Utils.findRequiredViewAsType(source, AppResources
                .IdResources.tv_end_station, "field 'tv_end_station'", TextView.class);
        target.tv_order = Utils.findRequiredViewAsType(source, AppResources.IdResources
                .tv_order, "field 'tv_order'", TextView.class);
        target.ll_price = Utils.findRequiredViewAsType(source, AppResources.IdResources
                .ll_price, "field 'll_price'", LinearLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, AppResources.IdResources
                .tv_time, "field 'tv_time'", TextView.class);
        target.rl_station = Utils.findRequiredViewAsType(source, AppResources.IdResources
                .rl_station, "field 'rl_station'", RelativeLayout.class);
        target.tv_trip = Utils.findRequiredViewAsType(source, AppResources.IdResources
                .tv_trip, "field 'tv_trip'", TextView.class);
    }

    @Override
    public void unbind() {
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
