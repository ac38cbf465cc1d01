/*
 * Butter Knife binding for the ticket ViewHolder. The constructor looks up the flight name, date
 * and price text views by id and assigns them to the holder. unbind releases the three references
 * and throws if it is called a second time on the same binding.
 */
package com.qualerel.go.launcher.main.control.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class TicketAdapter$ViewHolder_ViewBinding implements Unbinder {
	private TicketAdapter.ViewHolder target;

	public TicketAdapter$ViewHolder_ViewBinding(TicketAdapter.ViewHolder target, View source) {
		this.target = target;

		// Throws if the id is missing or the view is not an AppCompatTextView. The string
		// identifies the field in that message.
		target.viewFlightName = Utils.findRequiredViewAsType(source, R.id.flight_name, "field 'viewFlightName'", AppCompatTextView.class);
		target.viewFlightDate = Utils.findRequiredViewAsType(source, R.id.flight_date, "field 'viewFlightDate'", AppCompatTextView.class);
		target.viewTicketPrice = Utils.findRequiredViewAsType(source, R.id.ticket_price, "field 'viewTicketPrice'", AppCompatTextView.class);
	}

	@Override
	public void unbind() {
		TicketAdapter.ViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// The target is cleared first, so any later unbind fails the null check.
		this.target = null;

		target.viewFlightName = null;
		target.viewFlightDate = null;
		target.viewTicketPrice = null;
	}
}
