/*
 * Binds the three TextViews of a SingleSelectedLayout by looking each one up by id in the source
 * view and assigning it to the target's field. unbind nulls those fields and drops the target, so
 * a binding can be cleared only once.
 */
package com.qualerel.go.project.internalflight.widget.orderwrite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.qualerel.go.R;

public class SingleSelectedLayout_ViewBinding implements Unbinder {
    private SingleSelectedLayout target;

    public SingleSelectedLayout_ViewBinding(SingleSelectedLayout target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView; the quoted field
        // name appears in the error.
        target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
        target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tv_middle_text, "field 'tvMiddleText'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        SingleSelectedLayout target = this.target;
        // The target was nulled by the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeftText = null;
        target.tvMiddleText = null;
        target.tvBtn = null;
    }
}
