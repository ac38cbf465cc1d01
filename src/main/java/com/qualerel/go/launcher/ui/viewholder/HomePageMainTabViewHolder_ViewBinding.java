/*
 * Sets the image tag and title fields of a HomePageMainTabViewHolder from its item view for
 * ButterKnife and clears them again on unbind.
 */
package com.qualerel.go.launcher.ui.viewholder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualerel.go.R;

public final class HomePageMainTabViewHolder_ViewBinding implements Unbinder {

    private HomePageMainTabViewHolder target;

    public HomePageMainTabViewHolder_ViewBinding(HomePageMainTabViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing from source or has another view type, so the
        // item layout needs both img_tag and tab_title.
        target.imageTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imageTag'", AppCompatImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'textTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        HomePageMainTabViewHolder target = this.target;
        if (target != null) {
            // Nulling target first means a repeated unbind throws IllegalStateException instead of
            // clearing the fields twice.
            this.target = null;
            target.imageTag = null;
            target.textTitle = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
