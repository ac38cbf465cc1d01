/*
 * Static factories build a DialogBuilder, a BaseDialog whose layout has a scrolling message, a
 * custom content area and up to two buttons. Each factory chains the builder's setters, which
 * return the builder so callers can keep chaining before show. Both buttons start with a listener
 * that only dismisses. The button setters wrap the caller's listener so it runs first, and the
 * dialog then dismisses while dismissOnClick is true. show centres the window, makes its
 * background transparent and sets its animation before displaying.
 */
package com.qualerel.widget.helper2;

import android.app.Activity;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.utils.SystemUtils;
import com.qualerel.go.R;

public class DialogFactory {

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder create(Context context, CharSequence message) {
    	return new DialogBuilder(context).setMessage(message);
    }

    /**
     * No listener is given, so the right button only dismisses, and the dialog cannot be cancelled
     * by the back key or an outside touch.
     */
    public static DialogBuilder createWithRightButton(Context context, CharSequence message, CharSequence rightText) {
        return DialogFactory.createWithRightButton(context, message, rightText, null);
    }

    public static DialogBuilder create(Context context, View contentView) {
        return new DialogBuilder(context).addContentView(contentView);
    }

    public static DialogBuilder createWithRightButton(Context context, CharSequence message,
                                                     CharSequence rightText, View.OnClickListener rightListener) {
        return create(context, message).setRightButton(rightText, rightListener).setCancelOnOutside(false);
    }

    public static DialogBuilder createWithButtons(Context context, CharSequence message,
                                                  CharSequence leftText, CharSequence rightText) {
        // Only the texts change here; both buttons keep their default dismiss-only listeners.
        return create(context, message).setLeftButtonText(leftText).setRightButtonText(rightText);
    }

    public static DialogBuilder createWithListeners(Context context, CharSequence message,
                                                    CharSequence leftText, CharSequence rightText,
                                                    View.OnClickListener leftListener, View.OnClickListener rightListener) {
        return create(context, message).setLeftButton(leftText, leftListener).setRightButton(rightText, rightListener);
    }

    public static DialogBuilder createConfirm(Context context, CharSequence message) {
        // A confirm dialog is the one-button form, with the tcw__dialog_confirm string as the
        // right button's text.
        return createWithRightButton(context, message, context.getString(R.string.tcw__dialog_confirm));
    }

    /**
     * 与 {@link #createWithButtons(android.content.Context, CharSequence, CharSequence, CharSequence)} 相同
     */
    public static DialogBuilder createWithTwoButtons(Context context, CharSequence message,
                                                     CharSequence leftText, CharSequence rightText) {
        return create(context, message).setLeftButtonText(leftText).setRightButtonText(rightText);
    }

    public static class DialogBuilder extends BaseDialog {
        private Context context;
        private ViewGroup contentContainer;
        private ViewGroup buttonContainer;

        private TextView messageView;
        private Button leftButton;
        private Button rightButton;

        /**
         * Read at click time, so setDismissOnClick takes effect even after the listeners were set.
         */
        private boolean dismissOnClick = true;

        DialogBuilder(Context context) {
            super(context);

            // The layout must be set before the findViewById calls below, which would otherwise
            // return null.
            setContentView(R.layout.tcw__dialog);

            this.context = context;

            messageView = (TextView) findViewById(R.id.tcw__dialog_content);
            // ScrollingMovementMethod lets a long message scroll inside the TextView.
            messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

            leftButton = (Button) findViewById(R.id.tcw__dialog_button_left);
            // Default listeners make each button dismiss the dialog even if the caller never sets
            // one.
            leftButton.setOnClickListener(new DismissClickListener());

            rightButton = (Button) findViewById(R.id.tcw__dialog_button_right);
            rightButton.setOnClickListener(new DismissClickListener());

            buttonContainer = (ViewGroup) findViewById(R.id.tcw__dialog_button_container);
            contentContainer = (ViewGroup) findViewById(R.id.tcw__dialog_view_container);
        }

        public DialogBuilder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }


        public DialogBuilder setContentGravity(int gravity) {
            messageView.setGravity(gravity);
            return this;
        }


        public DialogBuilder setCancelOnOutside(boolean cancelable) {
            // Sets both flags together, so false also stops the back key from cancelling.
            this.setCancelable(cancelable);
            this.setCanceledOnTouchOutside(cancelable);
            return this;
        }

        public DialogBuilder addContentView(View contentView) {
            // Appends to the container; repeated calls stack views rather than replacing them.
            contentContainer.addView(contentView);
            return this;
        }

        public DialogBuilder setMessage(CharSequence message) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
            return this;
        }

        public DialogBuilder setLeftButtonText(CharSequence text) {
            // Only the text setters make a button and the button row visible; the listener setters
            // change no visibility.
            leftButton.setText(text);

            leftButton.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
            return this;
        }

        public DialogBuilder setLeftTextColor(int color) {
            leftButton.setTextColor(color);
            return this;
        }

        public DialogBuilder setLeftButtonListener(View.OnClickListener listener) {
            // Replaces the default listener. The wrapper still dismisses after the caller's
            // listener runs, and a null listener gives plain dismiss behaviour.
            this.leftButton.setOnClickListener(new DismissClickListener(listener));
            return this;
        }

        public DialogBuilder setLeftButton(CharSequence text, View.OnClickListener listener) {
            setLeftButtonText(text);
            setLeftButtonListener(listener);
            return this;
        }

        public DialogBuilder setRightButtonText(CharSequence text) {
            rightButton.setText(text);

            rightButton.setVisibility(View.VISIBLE);
            buttonContainer.setVisibility(View.VISIBLE);
            return this;
        }

        public DialogBuilder setRightTextColor(int color) {
            rightButton.setTextColor(color);
            return this;
        }

        public DialogBuilder setRightButtonListener(View.OnClickListener listener) {
            this.rightButton.setOnClickListener(new DismissClickListener(listener));
            return this;
        }

        public DialogBuilder setRightButton(CharSequence text, View.OnClickListener listener) {
            setRightButtonText(text);
            setRightButtonListener(listener);
            return this;
        }


        @Override
        public void show() {
            // The window is set up and the dialog shown only when the context is not an Activity
            // or SystemUtils.isActivityValid reports false for it; in every other case show does
            // nothing.
            if (!(this.context instanceof Activity) || !SystemUtils.isActivityValid(((Activity) this.context))) {
                Window window = getWindow();
                if (null != window) {
                    // getWindow can return null, so the styling is guarded, and the dialog is
                    // still shown without it.
                    window.setWindowAnimations(R.style.Tcw_Animation_CenterDialogWindow);

                    WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
                    windowLayoutParams.gravity = Gravity.CENTER;
                    window.setAttributes(windowLayoutParams);

                    // A transparent background drops the theme's window frame, leaving only what
                    // the layout draws visible.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }

                super.show();
            }
        }

        @NBSInstrumented
        private class DismissClickListener implements View.OnClickListener {
            private View.OnClickListener clickListener;

            private DismissClickListener() {
            }

            private DismissClickListener(View.OnClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onClick(View v) {
                // onClickEventEnter and onClickEventExit bracket all the handling, dismissal
                // included.
                NBSEventTraceEngine.onClickEventEnter(v,this);
                if (clickListener != null) {
                    // The caller's listener runs first, while the dialog is still showing, so it
                    // can read the dialog's views before dismissal.
                    clickListener.onClick(v);
                }
                // isShowing guards against dismissing a dialog that the caller's listener already
                // closed.
                if(dismissOnClick && isShowing()){
                    dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        }

    }

}
