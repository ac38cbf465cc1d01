/*
 * Wires FlightSelectItemView to its inflated layout. The constructor looks up each required view
 * by id, casts it into the target's field, and attaches a debouncing click listener that calls the
 * matching target method; the root view is routed to showFlightInfoWindow. The clickable views are
 * kept in fields so unbind can detach their listeners. unbind clears the target's view fields and
 * may run only once.
 */
package com.qualerel.go.project.internalflight.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

/**
 * FlightSelectItemView's ViewBinding.
 */
public class FlightSelectItemView_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind; a second unbind checks this and throws.
	 */
	private FlightSelectItemView target;

	/**
	 * Views that got a listener, kept only so unbind can remove it.
	 */
	private View tvCompanyClick;
	private View tvServiceClick;
	private View tvPriceClick;
	private View tvOpenClick;
	private View tvCloseClick;
	private View rootView;

	public FlightSelectItemView_ViewBinding(final FlightSelectItemView target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws with the given description if the id is missing from the layout;
		// castView then checks that the view has the expected type.
		view = Utils.findRequiredView(source, R.id.tv_company, "field 'tv_company' and method 'sendProductTrack'");
		target.tv_company = Utils.castView(view, R.id.tv_company, "field 'tv_company'", TextView.class);
		tvCompanyClick = view;
		// DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on a view
		// runs its target method once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.sendProductTrack();
			}
		});
		target.ll_labels = Utils.findRequiredViewAsType(source, R.id.ll_labels, "field 'll_labels'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'sendServiceTrack'");
		target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
		tvServiceClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.sendServiceTrack();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'onClick'");
		target.tv_price = Utils.castView(view, R.id.tv_price, "field 'tv_price'", TextView.class);
		tvPriceClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
		target.tv_tickets = Utils.findRequiredViewAsType(source, R.id.tv_tickets, "field 'tv_tickets'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_open, "field 'tv_open' and method 'showCabinInfo'");
		target.tv_open = Utils.castView(view, R.id.tv_open, "field 'tv_open'", TextView.class);
		tvOpenClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.showCabinInfo();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'closeCabinInfo'");
		target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
		tvCloseClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.closeCabinInfo();
			}
		});
		target.ll_cabin_container = Utils.findRequiredViewAsType(source, R.id.ll_cabin_container, "field 'll_cabin_container'", LinearLayout.class);
		target.rl_cabin_info = Utils.findRequiredViewAsType(source, R.id.rl_cabin_info, "field 'rl_cabin_info'", RelativeLayout.class);
		// The source view passed in is the row itself; its click starts the flight detail flow.
		rootView = source;
		source.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.showFlightInfoWindow();
			}
		});
	}

	@Override
	public void unbind() {
		FlightSelectItemView target = this.target;
		// A second call throws IllegalStateException rather than failing on the cleared fields.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tv_company = null;
		target.ll_labels = null;
		target.tv_service = null;
		target.tv_price = null;
		target.tv_tickets = null;
		target.tv_open = null;
		target.tv_close = null;
		target.ll_cabin_container = null;
		target.rl_cabin_info = null;

		// Listeners are removed before the references are dropped, so the views stop calling into
		// the target.
		tvCompanyClick.setOnClickListener(null);
		tvCompanyClick = null;
		tvServiceClick.setOnClickListener(null);
		tvServiceClick = null;
		tvPriceClick.setOnClickListener(null);
		tvPriceClick = null;
		tvOpenClick.setOnClickListener(null);
		tvOpenClick = null;
		tvCloseClick.setOnClickListener(null);
		tvCloseClick = null;
		rootView.setOnClickListener(null);
		rootView = null;
	}
}
