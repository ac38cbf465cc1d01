/*
 * Wires a FlightDetailWindow to its layout: the constructor looks up each required view by id in
 * source, stores it in the target's fields, and attaches debounced click handlers so the booking
 * row calls book() and the close icon calls close(). unbind() reverses this once, nulling every
 * view field and removing both listeners; a second unbind() throws IllegalStateException.
 */
package com.qualerel.go.project.internalflight.widget.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.view.FlightTabPageIndicator;
import com.qualerel.widget.viewpager.DragViewPager;

public class FlightDetailWindow_ViewBinding implements Unbinder {
    private FlightDetailWindow target;

    /**
     * Kept so unbind() can detach the click listeners from the exact views they were set on.
     */
    private View bookingView;
    private View closeView;

    public FlightDetailWindow_ViewBinding(final FlightDetailWindow target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with a message naming the field when the id is absent from
        // source or the view has the wrong type, so the layout must contain all of these views.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", FlightTabPageIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", DragViewPager.class);
        target.rlBottonBtn = Utils.findRequiredViewAsType(source, R.id.rl_botton_btn, "field 'rlBottonBtn'", RelativeLayout.class);
        target.bottomShadow = Utils.findRequiredView(source, R.id.bottom_shadow, "field 'bottomShadow'");
        // The booking view is fetched once as a plain View so the same instance can be both cast
        // into ll_booking and given the click listener.
        view = Utils.findRequiredView(source, R.id.ll_booking, "field 'll_booking' and method 'book'");
        target.ll_booking = Utils.castView(view, R.id.ll_booking, "field 'll_booking'"
                , LinearLayout.class);
        bookingView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a rapid double
        // tap reaches book() only once.
        bookingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.book();
            }
        });
        target.tvTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tvTicketPrice'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvSurplusTicket = Utils.findRequiredViewAsType(source, R.id.tv_surplus_ticket, "field 'tvSurplusTicket'", TextView.class);
        target.llDeleteBtn = Utils.findRequiredViewAsType(source, R.id.ll_delete_btn, "field 'llDeleteBtn'", LinearLayout.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'"
                , LinearLayout.class);
        target.tvFlightClose = Utils.findRequiredViewAsType(source, R.id.tv_flight_close, "field 'tvFlightClose'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'close'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'"
                , ImageView.class);
        closeView = view;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        FlightDetailWindow target = this.target;
        // Reading target into a local first lets the null check catch a repeated unbind before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewPager = null;
        target.rlBottonBtn = null;
        target.bottomShadow = null;
        target.ll_booking = null;
        target.tvTicketPrice = null;
        target.tvCompany = null;
        target.tvSurplusTicket = null;
        target.llDeleteBtn = null;
        target.llIndicator = null;
        target.tvFlightClose = null;
        target.ivClose = null;

        bookingView.setOnClickListener(null);
        bookingView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
