/*
 * Fills ScoreActivity's tab indicator and drag view pager from the root view and nulls both in
 * unbind(); no listeners are involved.
 */
package com.qualerel.go.launcher.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.widget.RcoreTabPageIndicator;
import com.qualerel.widget.viewpager.DragViewPager;

public final class ScoreActivity_ViewBinding implements Unbinder {
    private ScoreActivity target;

    public ScoreActivity_ViewBinding(ScoreActivity target, View source) {
        this.target = target;

        // Both views must exist with matching types, or the lookup throws.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RcoreTabPageIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", DragViewPager.class);
    }

    @Override
    public void unbind() {
        ScoreActivity target = this.target;
        // Calling unbind() twice throws here, because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indicator = null;
        target.viewPager = null;
    }
}
