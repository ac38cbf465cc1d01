/*
 * Sets the textHistory field of a HistoryViewHolder from its item view for ButterKnife and clears
 * it again on unbind.
 */
package com.qualerel.go.launcher.ui.viewholder;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public final class HistoryViewHolder_ViewBinding implements Unbinder {

    private HistoryViewHolder target;

    public HistoryViewHolder_ViewBinding(HistoryViewHolder target, View source) {
        this.target = target;
        // Throws if source has no R.id.text_history view or that view isn't an AppCompatTextView.
        target.textHistory = Utils.findRequiredViewAsType(source, R.id.text_history, "field 'textHistory'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        HistoryViewHolder target = this.target;
        if (target != null) {
            // Clearing target first makes a second unbind reach the else branch and throw.
            this.target = null;
            target.textHistory = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
