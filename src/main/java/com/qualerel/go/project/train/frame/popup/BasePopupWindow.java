/*
 * Base popup that is not focusable and has a tinted background. The constructor inflates the
 * subclass layout, and two methods size the popup: showAtAnchor covers the region between the
 * status bar and the anchor's top, while showAsDropDown on API 24 and later covers the region
 * below the anchor.
 */
package com.qualerel.go.project.train.frame.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qualerel.go.R;
import com.qualerel.go.project.train.utils.DisplayUtils;

public abstract class BasePopupWindow extends PopupWindow {
    protected Context context;
    protected View contentView;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.context, R.color.main_tip_bg)));
        // getLayoutId is called from this constructor, before subclass field initializers run, so
        // it must not depend on subclass fields.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showAtAnchor(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: an anchor top at y=400 and a 60-pixel status bar give height 340, placed at
        // y=60.
        setHeight(location[1] - DisplayUtils.getStatusBarHeight(context));
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, DisplayUtils.getStatusBarHeight(context));
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Example: a 1920-pixel-high display and an anchor whose visible bottom is 600 give
            // height 1320.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    protected abstract int getLayoutId();
}
