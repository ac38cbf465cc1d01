/*
 * Wires a SpecialCarCard's title, time, start and end station text views and its content layout to
 * views looked up by id in a source view. It then clears those references again through the
 * ButterKnife Unbinder contract. The one-argument constructor uses the card itself as the source
 * view.
 */
package com.qualerel.go.module.journey.view.cards;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public class SpecialCarCard_ViewBinding implements Unbinder {
    private SpecialCarCard target;

    public SpecialCarCard_ViewBinding(SpecialCarCard target) {
        this(target, target);
    }

    public SpecialCarCard_ViewBinding(SpecialCarCard target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of the wrong type makes the
        // constructor throw with the quoted field name in the message.
        target.tv_title = Utils.findRequiredViewAsType(source,
          R.id.tv_title, "field 'tv_title'",
          TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source,
          R.id.tv_time, "field 'tv_time'",
          TextView.class);
        target.tv_start_station = Utils.findRequiredViewAsType(source,
          R.id.tv_start_station, "field 'tv_start_station'",
          TextView.class);
        target.tv_end_station = Utils.findRequiredViewAsType(source,
          R.id.tv_end_station, "field 'tv_end_station'",
          TextView.class);
        target.layout_content = Utils.findRequiredView(source,
          R.id.layout_content, "field 'layout_content'");
    }

    /**
     * Works once per binding: clearing target first makes a second call hit the "already cleared"
     * exception instead of nulling the fields again.
     */
    @Override public void unbind() {
        SpecialCarCard target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.tv_time = null;
        target.tv_start_station = null;
        target.tv_end_station = null;
        target.layout_content = null;
    }
}
