/*
 * Connects the fragment's four view fields and two click handlers to the inflated layout, and
 * undoes the connections in unbind. view_pick_seats_online supplies both mLayoutPickSeat and the
 * onPickSeatsOnline click. add_passenger_tv only routes clicks to onClick. Both clicks go through
 * DebouncingOnClickListener, which drops quick repeat clicks.
 */
package com.qualerel.go.project.train.ui.fragment.fill;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.project.train.view.swipe.SwipeMenuRecyclerView;

public class FillOrderPickOnlineFragment_ViewBinding implements Unbinder {
  private FillOrderPickOnlineFragment target;

  /**
   * These fields hold the clicked views so unbind can remove their listeners.
   */
  private View viewPickSeatsOnline;

  private View viewAddPassenger;

  public FillOrderPickOnlineFragment_ViewBinding(final FillOrderPickOnlineFragment target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the layout lacks the id or the view has the wrong type, so
    // the layout must contain all five ids.
    target.mPassengerSwipe = Utils.findRequiredViewAsType(source, R.id.passenger_swipe_rv, "field 'mPassengerSwipe'", SwipeMenuRecyclerView.class);
    target.mPhoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_number_edt, "field 'mPhoneEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_pick_seats_online, "field 'mLayoutPickSeat' and method 'onPickSeatsOnline'");
    target.mLayoutPickSeat = Utils.castView(view, R.id.view_pick_seats_online, "field 'mLayoutPickSeat'", RelativeLayout.class);
    viewPickSeatsOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickSeatsOnline();
      }
    });
    target.mTextChosenSeats = Utils.findRequiredViewAsType(source, R.id.text_chosen_seats, "field 'mTextChosenSeats'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.add_passenger_tv, "method 'onClick'");
    viewAddPassenger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FillOrderPickOnlineFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPassengerSwipe = null;
    target.mPhoneEdt = null;
    target.mLayoutPickSeat = null;
    target.mTextChosenSeats = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    viewPickSeatsOnline.setOnClickListener(null);
    viewPickSeatsOnline = null;
    viewAddPassenger.setOnClickListener(null);
    viewAddPassenger = null;
  }
}
