/*
 * Connects the views of a HotelWidgetView to its fields by id: the constructor looks up each
 * required view in source and stores it in the matching field, and unbind clears the target
 * reference and then every field so the widget stops holding those views.
 */
package com.qualerel.go.module.journey.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;

import butterknife.Unbinder;

public class HotelWidgetView_ViewBinding implements Unbinder {

	private HotelWidgetView target;

	public HotelWidgetView_ViewBinding(HotelWidgetView target, View source) {
		this.target = target;
		// findRequiredViewAsType fails at once if an id is absent or the view has another type,
		// naming the field in the message.
		target.tv_title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'",
			TextView.class);
		target.tv_tips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
		target.tv_price = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
		target.tv_end_date = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'",
			TextView.class);
		target.tv_start_date = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'",
			TextView.class);
		target.tv_order = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
		target.ll_price = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'",
			LinearLayout.class);
		target.ll_labels = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_labels, "field 'll_labels'",
			LinearLayout.class);
	}

	@Override
	public void unbind() {
		HotelWidgetView target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields means a second unbind call hits the check above and
		// throws.
		this.target = null;

		target.tv_title = null;
		target.tv_tips = null;
		target.tv_price = null;
		target.tv_end_date = null;
		target.tv_start_date = null;
		target.tv_order = null;
		target.ll_price = null;
		target.ll_labels = null;
	}
}
