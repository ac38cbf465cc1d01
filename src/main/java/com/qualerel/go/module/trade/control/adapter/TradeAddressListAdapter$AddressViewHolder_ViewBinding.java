/*
 * Connects AddressViewHolder's textAddress and textAddressInfo fields to the R.id.text_address and
 * R.id.text_address_info views of a row, and clears both on unbind.
 */
package com.qualerel.go.module.trade.control.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class TradeAddressListAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  private TradeAddressListAdapter.AddressViewHolder target;

  public TradeAddressListAdapter$AddressViewHolder_ViewBinding(TradeAddressListAdapter.AddressViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view found is not an
    // AppCompatTextView.
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", AppCompatTextView.class);
    target.textAddressInfo = Utils.findRequiredViewAsType(source, R.id.text_address_info, "field 'textAddressInfo'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TradeAddressListAdapter.AddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails at the check above instead of
    // quietly repeating.
    this.target = null;

    target.textAddress = null;
    target.textAddressInfo = null;
  }
}
