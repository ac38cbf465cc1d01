/*
 * Fills the three view fields of PassengerListActivity from the inflated layout and sets them back
 * to null on unbind.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.project.train.view.BlankLayout;

public class PassengerListActivity_ViewBinding implements Unbinder {
  private PassengerListActivity target;

  public PassengerListActivity_ViewBinding(PassengerListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given class, and names the field in
    // the message.
    target.addPassengerBtn = Utils.findRequiredViewAsType(source, R.id.addPassAddOperationBtn, "field 'addPassengerBtn'", TextView.class);
    target.addPassRecyclerView = Utils.findRequiredViewAsType(source, R.id.addPassRecyclerView, "field 'addPassRecyclerView'", RecyclerView.class);
    target.blankLayout = Utils.findRequiredViewAsType(source, R.id.selectPassBlankLayout, "field 'blankLayout'", BlankLayout.class);
  }

  @Override
  public void unbind() {
    PassengerListActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target at this point is what lets the check above catch a repeated call.
    this.target = null;

    target.addPassengerBtn = null;
    target.addPassRecyclerView = null;
    target.blankLayout = null;
  }
}
