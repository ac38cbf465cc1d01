/*
 * Binds the grab-ticket prompt's two buttons through debouncing click listeners: btn_grab calls
 * startGrabTicketMainActivity and btn_cancel calls dismissDialog. No fields of the dialog are set,
 * and the two views are kept only so unbind can remove their listeners.
 */
package com.qualerel.go.project.train.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class GrabTicketEnterDialog_ViewBinding implements Unbinder {
  private GrabTicketEnterDialog target;

  private View grabButtonView;

  private View cancelButtonView;

  public GrabTicketEnterDialog_ViewBinding(final GrabTicketEnterDialog dialog,
      View source) {
    this.target = dialog;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_grab, "method 'startGrabTicketMainActivity'");
    grabButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.startGrabTicketMainActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'dismissDialog'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.dismissDialog();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above rather than reach the
    // already-nulled button views.
    target = null;

    grabButtonView.setOnClickListener(null);
    grabButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
