/*
 * Binds DiscountedTicketActivity's grid and error layout from a root view and routes grid item
 * clicks to onGridItemClick, wrapped in tracing calls. unbind() reverses all of this and may be
 * called only once.
 */
package com.qualerel.go.launcher.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.widget.gridview.NoScrollGridView;

public final class DiscountedTicketActivity_ViewBinding implements Unbinder {
    private DiscountedTicketActivity target;

    /**
     * Kept so that unbind() can remove the item click listener after the target's own field is
     * cleared.
     */
    private View  gridView;

    public DiscountedTicketActivity_ViewBinding(final DiscountedTicketActivity target, View source) {
        this.target = target;

        View         view;
        // Utils.findRequiredView throws if the id is absent, so the layout must contain the grid.
        view = Utils.findRequiredView(source, R.id.discounted_airplane_grid, "field 'mGridDiscountedTicket' and method 'onGridItemClick'");
        target.mGridDiscountedTicket = Utils.castView(view, R.id.discounted_airplane_grid, "field 'mGridDiscountedTicket'", NoScrollGridView.class);
        gridView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> p0,
                                    View p1,
                                    int p2,
                                    long p3) {
                // Tracing enter and exit calls bracket the handler, which receives only the parent
                // and the position, for example position 2 for the third item.
                NBSEventTraceEngine.onItemClickEnter(p1, p2, this);

                target.onGridItemClick(p0, p2);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.rl_err, "field 'mErrorLayout'", LoadErrLayout.class);
    }

    @Override
    public void unbind() {
        DiscountedTicketActivity target = this.target;
        // A second unbind() finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridDiscountedTicket = null;
        target.mErrorLayout = null;

        ((AdapterView<?>) gridView).setOnItemClickListener(null);
        gridView = null;
    }
}
