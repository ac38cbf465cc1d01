/*
 * Connects PassengerViewHolder's textName field to the R.id.text_name view of a row, and clears
 * that field again on unbind.
 */
package com.qualerel.go.module.trade.control.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class PlaceOrderPassengerAdapter$PassengerViewHolder_ViewBinding implements Unbinder {
  private PlaceOrderPassengerAdapter.PassengerViewHolder target;

  public PlaceOrderPassengerAdapter$PassengerViewHolder_ViewBinding(PlaceOrderPassengerAdapter.PassengerViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no R.id.text_name view or that view is not an AppCompatTextView.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PlaceOrderPassengerAdapter.PassengerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.textName = null;
  }
}
