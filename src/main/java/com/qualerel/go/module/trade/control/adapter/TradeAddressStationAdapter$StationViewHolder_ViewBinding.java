/*
 * Connects StationViewHolder's imageIcon, textAddress and textDistance fields to the icon, address
 * and distance views of a station row, and clears all three on unbind.
 */
package com.qualerel.go.module.trade.control.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class TradeAddressStationAdapter$StationViewHolder_ViewBinding implements Unbinder {
  private TradeAddressStationAdapter.StationViewHolder target;

  public TradeAddressStationAdapter$StationViewHolder_ViewBinding(TradeAddressStationAdapter.StationViewHolder target,
      View source) {
    this.target = target;

    // Throws if R.id.image_icon is missing from the row or is not an AppCompatImageView. The two
    // text lookups below follow the same rule for AppCompatTextView.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", AppCompatImageView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", AppCompatTextView.class);
    target.textDistance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'textDistance'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TradeAddressStationAdapter.StationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, any later unbind call fails the null check and throws
    // IllegalStateException.
    this.target = null;

    target.imageIcon = null;
    target.textAddress = null;
    target.textDistance = null;
  }
}
