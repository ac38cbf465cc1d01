/*
 * Binds GrabPackageSettingActivity's list and title views and sends taps on the confirm view to
 * onViewClicked, which takes no argument because only one view is wired to it. Lookups happen in
 * the constructor and throw if an id is missing or of the wrong type.
 */
package com.qualerel.go.project.train.ui.activity.grabticket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class GrabPackageSettingActivity_ViewBinding implements Unbinder {
  private GrabPackageSettingActivity target;

  private View confirmView;

  public GrabPackageSettingActivity_ViewBinding(final GrabPackageSettingActivity target,
      View source) {
    this.target = target;

    target.rvGrabPackage = Utils.findRequiredViewAsType(source, R.id.rv_grab_package, "field 'rvGrabPackage'", RecyclerView.class);
    target.tvGrabPackageTitle = Utils.findRequiredViewAsType(source, R.id.tv_grab_package_title, "field 'tvGrabPackageTitle'", TextView.class);
    // The confirm view is kept only here, not on the activity, so that unbind can detach its
    // listener.
    View view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GrabPackageSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than repeat the cleanup.
    this.target = null;

    target.rvGrabPackage = null;
    target.tvGrabPackageTitle = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
