/*
 * Binding object that ButterKnife.bind creates for FlightFilterNoResultLayout. It finds btn_other
 * in the source view, stores it in otherBtn and routes its clicks through a debouncing listener to
 * other(). unbind undoes both.
 */
package com.qualerel.go.project.internalflight.widget.filter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class FlightFilterNoResultLayout_ViewBinding implements Unbinder {
  private FlightFilterNoResultLayout target;

  private View sourceView;

  public FlightFilterNoResultLayout_ViewBinding(final FlightFilterNoResultLayout target,
      View source) {
    this.target = target;

        View view;
    // findRequiredView fails with this description if the layout lacks btn_other, so a missing
    // button surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'otherBtn' and method 'other'");
    target.otherBtn = Utils.castView(view, R.id.btn_other, "field 'otherBtn'", Button.class);
    // Kept so that unbind can detach the click listener.
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.other();
      }
    });
      }

  @Override
  public void unbind() {
    FlightFilterNoResultLayout target = this.target;
    // A second unbind throws, so the owner must drop the Unbinder after use, as
    // FlightFilterNoResultLayout does by setting its field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherBtn = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
