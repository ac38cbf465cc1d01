/*
 * Binds the query-result screen's content root, journey list and booking button bar into the
 * activity. It also routes taps on the book button to onButtonPlaceOrderClick through a debounced
 * listener. unbind reverses all of this and fails if it is called twice.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public final class TradeQueryResultActivity_ViewBinding implements Unbinder {
  private TradeQueryResultActivity target;

  /**
   * Held so that unbind can detach the click listener. The activity itself gets no field for this
   * button.
   */
  private View buttonView;

  public TradeQueryResultActivity_ViewBinding(TradeQueryResultActivity target, View source) {
    this.target = target;

    target.mLayoutContentRoot = Utils.findRequiredViewAsType(source, R.id.real_content, "field 'mLayoutContentRoot'", RelativeLayout.class);
    target.mListJourney = Utils.findRequiredViewAsType(source, R.id.list_journey, "field 'mListJourney'", LinearLayoutCompat.class);
    target.mLayoutButtonBar = Utils.findRequiredViewAsType(source, R.id.button_book_bar, "field 'mLayoutButtonBar'", LinearLayoutCompat.class);
    // The lookup throws if button_book is absent, naming onButtonPlaceOrderClick in the error.
    buttonView = Utils.findRequiredView(source, R.id.button_book, "method 'onButtonPlaceOrderClick'");
    buttonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonPlaceOrderClick();
      }
    });
  }

  @Override
  public void unbind() {
    TradeQueryResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContentRoot = null;
    target.mListJourney = null;
    target.mLayoutButtonBar = null;

    // Detaching the listener stops the button from keeping the activity reachable after unbind.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
