/*
 * Binds the grab-degree explanation dialog by assigning its four hint and degree text views and
 * making btn_cancel call dismissDialog through a debouncing listener. Missing or mistyped ids
 * throw IllegalStateException at bind time. unbind nulls the four fields, detaches the cancel
 * listener and throws if the binding was already cleared.
 */
package com.qualerel.go.project.train.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class GrabDegreeExplainDialog_ViewBinding implements Unbinder {
  private GrabDegreeExplainDialog target;

  private View cancelButtonView;

  public GrabDegreeExplainDialog_ViewBinding(final GrabDegreeExplainDialog dialog,
      View source) {
    this.target = dialog;

    View view;
    dialog.tvGrabDegreePeakHint = Utils.findRequiredViewAsType(source, R.id.tv_grab_degree_peak_hint, "field 'tvGrabDegreePeakHint'", TextView.class);
    dialog.tvGrabDegreeQueueHint = Utils.findRequiredViewAsType(source, R.id.tv_grab_degree_queue_hint, "field 'tvGrabDegreeQueueHint'", TextView.class);
    dialog.tvGrabDegreeHotHint = Utils.findRequiredViewAsType(source, R.id.tv_grab_degree_hot_hint, "field 'tvGrabDegreeHotHint'", TextView.class);
    dialog.tvGrabDegree = Utils.findRequiredViewAsType(source, R.id.tv_grab_degree, "field 'tvGrabDegree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'dismissDialog'");
    cancelButtonView = view;
    // The listener captures the final dialog parameter rather than this.target, so it keeps
    // calling the same dialog until unbind removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        dialog.dismissDialog();
      }
    });
  }

  @Override
  public void unbind() {
    GrabDegreeExplainDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so that a repeated unbind fails on the check above
    // instead of dereferencing the released cancel view.
    this.target = null;

    target.tvGrabDegreePeakHint = null;
    target.tvGrabDegreeQueueHint = null;
    target.tvGrabDegreeHotHint = null;
    target.tvGrabDegree = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
