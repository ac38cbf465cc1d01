/*
 * Connects the price detail activity to its recycler list and close icon, looked up by id in the
 * source view. unbind clears both, and any unbind call after the first throws.
 */
package com.qualerel.go.project.train.ui.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class OrderDetailPriceActivity_ViewBinding implements Unbinder {
  private OrderDetailPriceActivity target;

  public OrderDetailPriceActivity_ViewBinding(OrderDetailPriceActivity target, View source) {
    this.target = target;

    // Both lookups are required: a layout lacking either id, or using a different view class for
    // it, fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivCloseBtn = Utils.findRequiredViewAsType(source, R.id.iv_close_btn, "field 'ivCloseBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderDetailPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivCloseBtn = null;
  }
}
