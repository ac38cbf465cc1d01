/*
 * Builds a centered dialog with a caller-supplied content view above a single row of buttons.
 * createBuilder describes one button (label, dismiss on click), createDialog wraps it in a
 * non-cancelable CommonDialog, and the caller then sets the content view and calls build, which
 * rebuilds both containers from the stored state. show applies the window animation, centering and
 * transparent background just before displaying. Each button's listener reads its builder only
 * when clicked, running the builder's listener first and then dismissing if the builder asks for
 * it.
 */
package com.qualerel.go.module.journey.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.widget.helper2.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 对话框的工厂
 */
public final class DialogFactory {

    /**
     * Starts dismissOnClick as true, so a button made here closes the dialog after its click
     * handler runs.
     */
    public static CommonDialogBuilder createBuilder(CharSequence message) {
        return new CommonDialogBuilder().setDismissOnClick(true).setText(message);
    }

    /**
     * The dialog has one button and can't be cancelled by back or an outside touch. Call
     * setContent and build() before show().
     */
    public static CommonDialog createDialog(Context context, CommonDialogBuilder builder) {
        // setButton keeps the builder itself, not a copy, so later changes to it still appear when
        // build() runs.
        return new CommonDialog(context).setCancelOnOutside(false).setButton(builder);
    }

    public static final class CommonDialog extends BaseDialog {
        private RelativeLayout contentContainer;
        private LinearLayout buttonsContainer;
        private View contentView;

        /**
         * Only setButton replaces this list, always with a new one-element list, so the shown
         * methods never leave more than one button here.
         */
        private List<CommonDialogBuilder> buttonBeans = new ArrayList<CommonDialogBuilder>();

        CommonDialog(Context context) {
            super(context);
            setContentView(R.layout.journey_dialog_common);
            contentContainer = (RelativeLayout) findViewById(R.id.dialog_content_container);
            buttonsContainer = (LinearLayout) findViewById(R.id.dialog_buttons_container);
        }

        /**
         * Emptying both containers first lets build() run more than once without doubling buttons,
         * and detaches the content view so it can be added again.
         */
        private void clearViews() {
            contentContainer.removeAllViews();
            buttonsContainer.removeAllViews();
        }

        public CommonDialog build() {
            clearViews();
            // contentView starts null, so setContent has to run before this.
            contentContainer.addView(contentView);
            for (CommonDialogBuilder builder : buttonBeans) {
                Button dialogButton = new Button(getContext());
                // Width 0 with weight 1 gives each button an equal share of the row's width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, DensityUtils.dp2px(getContext(), 50.0F));
                lp.weight = 1;
                dialogButton.setLayoutParams(lp);
                dialogButton.setOnClickListener(new DialogButtonListener(builder));
                dialogButton.setText(builder.text);

                Resources resources = getContext().getResources();
                dialogButton.setTextColor(resources.getColor(R.color.main_primary));

                dialogButton.setBackgroundResource(R.drawable.selector_btn_dialog);
                buttonsContainer.addView(dialogButton);
            }
            return this;
        }

        public CommonDialog setContent(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Discards any earlier buttons, since the list is replaced rather than appended to.
         */
        public CommonDialog setButton(CommonDialogBuilder bean) {
            List<CommonDialogBuilder> tempList = new ArrayList<CommonDialogBuilder>();
            tempList.add(bean);
            this.buttonBeans = tempList;
            return this;
        }

        public CommonDialog setCancelOnOutside(boolean cancelOutside) {
            // One flag sets both back-key cancel and outside-touch cancel.
            this.setCancelable(cancelOutside);
            this.setCanceledOnTouchOutside(cancelOutside);
            return this;
        }

        @Override
        public void show() {
            // Showing is skipped when the host activity is already finishing, so no window is
            // attached to an activity that is going away.
            if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                return;
            }
            Window window = getWindow();
            if (window != null) {
                // Window settings are applied on every show, before super.show(), so the dialog
                // opens centered with its animation.
                window.setWindowAnimations(R.style.centerDialogWindowAnim);
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.gravity = Gravity.CENTER;
                window.setAttributes(wl);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            super.show();
        }

        @NBSInstrumented
        private class DialogButtonListener implements View.OnClickListener {
            private CommonDialogBuilder builder;

            private DialogButtonListener(CommonDialogBuilder builder) {
                this.builder = builder;
            }

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The builder's own listener runs first, while the dialog is still showing; the
                // isShowing check then skips dismiss if that listener already closed it.
                if (builder.clickListener != null) {
                    builder.clickListener.onClick(v);
                }
                if (builder.dismissOnClick && isShowing()) {
                    dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        }
    }

    /**
     * Holds one button's label, click listener and dismiss flag; the private constructor leaves
     * DialogFactory as the only place that can create one.
     */
    public static class CommonDialogBuilder {
        private CharSequence text;
        private View.OnClickListener clickListener;
        private boolean dismissOnClick;

        private CommonDialogBuilder() {
        }

        public CommonDialogBuilder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public CommonDialogBuilder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

    }

}
