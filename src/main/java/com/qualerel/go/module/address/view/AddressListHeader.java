/*
 * Header row for an address list: a title and an add row, inflated from a layout into this
 * vertical LinearLayout. The add row's text can be changed, and click listeners are attached to
 * that row only.
 */
package com.qualerel.go.module.address.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;

public class AddressListHeader extends LinearLayout {
	private TextView titleView;
	private TextView buttonView;
	private LinearLayout addLayout;

	public AddressListHeader(Context context) {
		super(context);
		this.initViews();
	}

	private void initViews() {
		this.setOrientation(VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		inflater.inflate(R.layout.address_list_header, this);
		titleView = (TextView) findViewById(R.id.tv_title);
		addLayout = (LinearLayout) findViewById(R.id.ll_add);
		buttonView = (TextView) findViewById(R.id.tv_add);
	}

	public void setTitle(String text) {
		titleView.setText(text);
	}

	/**
	 * Takes a string resource id, which TextView resolves to its text.
	 */
	public void setTitle(int text) {
		titleView.setText(text);
	}

	public void setButtonText(String text) {
		buttonView.setText(text);
	}

	/**
	 * Overridden so the listener fires only for taps on the add row, not for taps anywhere on the
	 * header.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener line) {
		addLayout.setOnClickListener(line);
	}

}
