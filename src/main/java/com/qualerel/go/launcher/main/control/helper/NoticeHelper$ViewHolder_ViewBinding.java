/*
 * Binds a notice view holder to its layout. The constructor finds the banner and the close button,
 * casts them into the holder's fields, and gives the close button a debounced listener that calls
 * the holder's close handler. unbind undoes each of these steps.
 */
package com.qualerel.go.launcher.main.control.helper;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualerel.go.R;
import com.qualerel.go.widget.verticalbanner.VerticalBannerView;

public class NoticeHelper$ViewHolder_ViewBinding implements Unbinder {
    private NoticeHelper.ViewHolder target;
    private View closeView;

    public NoticeHelper$ViewHolder_ViewBinding(NoticeHelper.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mNoticeView = Utils.findRequiredViewAsType(view, R.id.list_notice, "field 'mNoticeView'", VerticalBannerView.class);
        // The close view is kept in a field so that unbind can remove the listener it is given
        // here.
        View viewRequiredView = Utils.findRequiredView(view, R.id.img_close, "field 'mImageDelete' and method 'onCloseClick'");
        viewHolder.mImageDelete = Utils.castView(viewRequiredView, R.id.img_close, "field 'mImageDelete'", AppCompatImageView.class);
        this.closeView = viewRequiredView;
        viewRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                viewHolder.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        NoticeHelper.ViewHolder viewHolder = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound at
        // most once.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.mNoticeView = null;
        viewHolder.mImageDelete = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
