/*
 * Adapts a list of discounted tickets for a grid, one cell per ticket. getView inflates a cell
 * only when no recycled view is given, keeps the ViewHolder in the view's tag, and fills in the
 * route, date and price each time. A null ticket list counts as zero cells.
 */
package com.qualerel.go.launcher.main.control.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.entity.bean.DiscountedTicketsBean;

import java.util.List;

public final class TicketAdapter extends BaseAdapter{

	private BaseActivity activity;

	private LayoutInflater inflater;

	private List<DiscountedTicketsBean.DiscountedTicketBean> tickets;

	private String priceLabel = "";

	public TicketAdapter(BaseActivity activity, List<DiscountedTicketsBean.DiscountedTicketBean> tickets){
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
		this.tickets = tickets;

		priceLabel = activity.getString(R.string.foot_price);
	}

	public DiscountedTicketsBean.DiscountedTicketBean getTicketAt(int position){
		return null == tickets ? null : tickets.get(position);
	}

	@Override
	public int getCount() {
		// Returns zero for a null list, so no cell is requested.
		return null == tickets ? 0 : tickets.size();
	}

	@Override
	public Object getItem(int position) {
		return getTicketAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.homepage_discounted_ticket_grid_item_layout, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reads the list directly. This is reached only for positions below a positive getCount,
		// so the list is non-null here.
		DiscountedTicketsBean.DiscountedTicketBean ticket = tickets.get(position);

		// Start and end cities joined by a hyphen. For example, "A" and "B" give "A-B".
		holder.viewFlightName.setText(ticket.startCity+"-"+ticket.endCity);
		holder.viewFlightDate.setText(ticket.date);

		// The price appears in its plain String.valueOf form, with no label added.
		holder.viewTicketPrice.setText(String.valueOf(ticket.price));
		return convertView;
	}

	/**
	 * Fields are filled by the generated TicketAdapter$ViewHolder_ViewBinding through
	 * ButterKnife.bind.
	 */
	class ViewHolder {
		@BindView(R.id.flight_name) AppCompatTextView viewFlightName;
		@BindView(R.id.flight_date) AppCompatTextView viewFlightDate;
		@BindView(R.id.ticket_price) AppCompatTextView viewTicketPrice;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
