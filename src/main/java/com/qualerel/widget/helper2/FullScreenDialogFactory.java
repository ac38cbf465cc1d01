/*
 * Builds a full-screen Dialog whose fixed layout holds a close button and a FrameLayout for one
 * content view. Every setContentView overload is redirected into that container, so caller content
 * sits inside it instead of replacing the layout, and each replacement removes the earlier
 * content. The close button dismisses while dismissOnClick is true.
 */
package com.qualerel.widget.helper2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.utils.SystemUtils;
import com.qualerel.go.R;

public final class FullScreenDialogFactory {

    public static FullScreenDialog create(Context context) {
        return new FullScreenDialog(context);
    }

    public static FullScreenDialog create(Context context, View contentView) {
        return create(context).replaceContentView(contentView);
    }

    public static class FullScreenDialog extends Dialog {
        private Context context;
        private FrameLayout contentContainer;

        private View closeButton;

        private boolean dismissOnClick = true;

        /**
         * Private, so instances come only from the create factories.
         */
        private FullScreenDialog(Context context) {
            super(context, R.style.Tcw_FullScreenDialog);
            // super.setContentView is needed here because this class's overrides write into
            // contentContainer, which has not been looked up yet; calling them now would throw a
            // NullPointerException.
            super.setContentView(R.layout.tcw__dialog_full_screen_close);

            this.context = context;

            contentContainer = (FrameLayout) findViewById(R.id.tcw__dialog_full_screen_close_container);

            closeButton = findViewById(R.id.tcw__dialog_full_screen_close_button);
            closeButton.setOnClickListener(new CloseClickListener());
        }

        public FullScreenDialog setContentLayout(final int layoutResId) {
            // Inflates against the container without attaching it, so FrameLayout params from the
            // layout root apply. replaceContentView adds the view.
            View view = LayoutInflater.from(getContext()).inflate(layoutResId, contentContainer, false);
            return replaceContentView(view);
        }

        /***
         * 替换内容区域中的视图
         * 
         * @param view 即contentView
         * @return 当前对话框
         */
        public FullScreenDialog replaceContentView(View view) {
        	// Clearing first keeps at most one content view in the container.
        	if(this.contentContainer.getChildCount()>0)//先移除已有的内容视图
            	this.contentContainer.removeAllViews();
            this.contentContainer.addView(view);
            return this;
        }

        public FullScreenDialog replaceContentView(final View view,ViewGroup.LayoutParams params) {
        	if(this.contentContainer.getChildCount()>0)//先移除已有的内容视图
            	this.contentContainer.removeAllViews();
            // The given params are used in place of those on the view or the FrameLayout defaults.
            this.contentContainer.addView(view,params);
            return this;
        }

        /**
         * 设置是否允许触摸边界取消
         *
         * @param cancelable 是否允许边界触摸取消
         */
        public FullScreenDialog setCancelOnOutside(boolean cancelable) {
            // Sets both flags, so false also blocks the back key.
            this.setCancelable(cancelable);
            this.setCanceledOnTouchOutside(cancelable);
            return this;
        }

        @Override
        public void setContentView(int layoutResID) {
            // Overridden so a layout passed to setContentView lands in the content container and
            // the close button stays in place.
            this.setContentLayout(layoutResID);
        }

        @Override
        public void setContentView(View view) {
        	this.replaceContentView(view);
        }

        @Override
        public void setContentView(View view, ViewGroup.LayoutParams params) {
        	this.replaceContentView(view,params);
        }

        @Override
        public void show() {
            // Displays only when the context is not an Activity or SystemUtils.isActivityValid
            // returns false for it. Unlike DialogBuilder.show, no window styling is applied; the
            // Tcw_FullScreenDialog style from the constructor is used.
            if (!(this.context instanceof Activity) || !SystemUtils.isActivityValid(((Activity) this.context))) {
                super.show();
            }
        }

        @NBSInstrumented
        private class CloseClickListener implements View.OnClickListener {
            private View.OnClickListener clickListener;

            @Override
            public void onClick(View v) {
                // The trace calls enclose the whole click, dismissal included.
                NBSEventTraceEngine.onClickEventEnter(v,this);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }

                // isShowing avoids dismissing a dialog that is already closed.
                if (dismissOnClick && isShowing()) {
                    dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        }

    }

}
