/*
 * Connects HomePageMyJourneyFragment to its layout. The constructor looks up four views by id into
 * the fragment's fields and makes a long click on ll_top call longClickActionBar; unbind reverses
 * this. Every lookup is required, so a missing id or a wrong view type fails when binding. The
 * fragment's ButterKnife.bind call in onLazyLoad locates this class.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.widget.pulltorefresh.PullToRefreshListView;

public final class HomePageMyJourneyFragment_ViewBinding implements Unbinder {
  private HomePageMyJourneyFragment target;

  /**
   * Kept only so unbind can remove the long-click listener that was set on it.
   */
  private View topLayout;

  public HomePageMyJourneyFragment_ViewBinding(final HomePageMyJourneyFragment target,
      View source) {
    this.target = target;

    View view;
    target.mViewStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mViewStatusBarView'");
    target.lv_journey = Utils.findRequiredViewAsType(source, R.id.lv_journey, "field 'lv_journey'", PullToRefreshListView.class);
    target.layout_loadding = Utils.findRequiredView(source, R.id.layout_loadding, "field 'layout_loadding'");
    target.loadErrLayout = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'loadErrLayout'", LoadErrLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_top, "method 'longClickActionBar'");
    topLayout = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClickActionBar();
      }
    });
  }

  @Override
  public void unbind() {
    HomePageMyJourneyFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBarView = null;
    target.lv_journey = null;
    target.layout_loadding = null;
    target.loadErrLayout = null;

    topLayout.setOnLongClickListener(null);
    topLayout = null;
  }
}
