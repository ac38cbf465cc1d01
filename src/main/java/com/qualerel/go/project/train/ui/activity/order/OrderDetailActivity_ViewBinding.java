/*
 * Looks up the order detail screen's views by resource id in the source view and stores them in
 * the activity's fields: status and hint text, train numbers, seat row, passenger recycler list,
 * foyer and free-service rows, phone number, booking notice, the bottom bar and the price total
 * area. Each lookup is required, so a layout missing one of these ids, or holding a different view
 * class for it, fails during construction. unbind nulls the same fields and drops the activity
 * reference, and it may run only once.
 */
package com.qualerel.go.project.train.ui.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.project.train.view.OrderDetailBottomLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * The source view must already contain the activity's layout, since every id is searched in it;
   * the fields are usable only after this returns.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.orderStatusView = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'orderStatusView'", TextView.class);
    target.orderStatusHintView = Utils.findRequiredViewAsType(source, R.id.tv_status_hint, "field 'orderStatusHintView'", TextView.class);
    target.trainNumbersView = Utils.findRequiredViewAsType(source, R.id.tv_train_numbers, "field 'trainNumbersView'", TextView.class);
    target.trainSeatLayout = Utils.findRequiredViewAsType(source, R.id.layout_grab_train_seat, "field 'trainSeatLayout'", LinearLayout.class);
    target.trainSeatsView = Utils.findRequiredViewAsType(source, R.id.tv_train_seats, "field 'trainSeatsView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.foyerLayout = Utils.findRequiredViewAsType(source, R.id.foyerLayout, "field 'foyerLayout'", RelativeLayout.class);
    target.foyerNumTv = Utils.findRequiredViewAsType(source, R.id.foyerNumTv, "field 'foyerNumTv'", TextView.class);
    target.freeLayout = Utils.findRequiredViewAsType(source, R.id.freeLayout, "field 'freeLayout'", RelativeLayout.class);
    target.freeTipTv = Utils.findRequiredViewAsType(source, R.id.freeTipTv, "field 'freeTipTv'", TextView.class);
    target.orderNormalPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.orderNormalPhoneNumTv, "field 'orderNormalPhoneNumTv'", TextView.class);
    target.bookNoticeTv = Utils.findRequiredViewAsType(source, R.id.book_notice_tv, "field 'bookNoticeTv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", OrderDetailBottomLayout.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind call hits the check above
    // and throws.
    this.target = null;

    // Every field assigned in the constructor is reset here; a field added to one list needs
    // adding to the other, or the activity keeps holding that view after unbinding.
    target.orderStatusView = null;
    target.orderStatusHintView = null;
    target.trainNumbersView = null;
    target.trainSeatLayout = null;
    target.trainSeatsView = null;
    target.recyclerView = null;
    target.foyerLayout = null;
    target.foyerNumTv = null;
    target.freeLayout = null;
    target.freeTipTv = null;
    target.orderNormalPhoneNumTv = null;
    target.bookNoticeTv = null;
    target.bottomLayout = null;
    target.tvTotalMoney = null;
    target.layoutPrice = null;
  }
}
