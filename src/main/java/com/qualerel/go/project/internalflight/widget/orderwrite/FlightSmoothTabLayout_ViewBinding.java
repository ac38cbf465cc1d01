/*
 * Looks up the tab row container and the TabView by id under the root and writes them into the tab
 * layout's fields. unbind nulls both and throws on a second call.
 */
package com.qualerel.go.project.internalflight.widget.orderwrite;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class FlightSmoothTabLayout_ViewBinding implements Unbinder {
    private FlightSmoothTabLayout target;

    /**
     * iv_tab must inflate as a TabView. Any other class makes the lookup throw instead of
     * assigning the view.
     */
    public FlightSmoothTabLayout_ViewBinding(FlightSmoothTabLayout target, View source) {
        this.target = target;
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
        target.ivTab = Utils.findRequiredViewAsType(source, R.id.iv_tab, "field 'ivTab'", TabView.class);
    }

    @Override
    public void unbind() {
        FlightSmoothTabLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.llItem = null;
        target.ivTab = null;
    }
}
