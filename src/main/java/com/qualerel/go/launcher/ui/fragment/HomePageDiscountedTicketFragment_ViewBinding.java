/*
 * Connects HomePageDiscountedTicketFragment to its inflated layout through ButterKnife. The
 * constructor looks up the two required views, stores them in the fragment's fields and routes
 * grid item clicks to onGridItemClick. unbind clears those fields and the listener, and it may run
 * only once per instance.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.widget.gridview.NoScrollGridView;

public final class HomePageDiscountedTicketFragment_ViewBinding implements Unbinder {
  private HomePageDiscountedTicketFragment mTarget;

  /**
   * Kept so that unbind can remove the item click listener after the fragment's grid field has
   * been nulled.
   */
  private View mGridView;

  public HomePageDiscountedTicketFragment_ViewBinding(final HomePageDiscountedTicketFragment target, View source) {
    mTarget = target;

    target.mLayoutExceptRoot = Utils.findRequiredViewAsType(source, R.id.except_layout, "field 'mLayoutExceptRoot'", RelativeLayout.class);
    View view;
    // findRequiredView throws if the id is not found in source, and the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.discounted_airplane_grid, "field 'mGridDiscountedTicket' and method 'onGridItemClick'");
    target.mGridDiscountedTicket = Utils.castView(view, R.id.discounted_airplane_grid, "field 'mGridDiscountedTicket'", NoScrollGridView.class);
    mGridView = view;
      ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                  long id) {
              // The trace engine's enter and exit calls wrap the fragment callback for each item
              // click.
              NBSEventTraceEngine.onItemClickEnter(itemView,position,this);
              target.onGridItemClick(parent, position);
              NBSEventTraceEngine.onItemClickExit();
          }
      });
  }

  @Override
  public void unbind() {
    HomePageDiscountedTicketFragment target = mTarget;
    // A second unbind throws, because the first one sets mTarget to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mLayoutExceptRoot = null;
    target.mGridDiscountedTicket = null;

      ((AdapterView<?>)mGridView).setOnItemClickListener(null);
      mGridView = null;
  }
}
