/*
 * Dialog prompting for an app upgrade. The constructor and setters only store values; onCreate,
 * run on the first show, binds the views and initViews copies those values into them, so setters
 * must be called before showing. The close button records a tracking event and dismisses, which
 * also releases the bindings. Back key presses go to an optional BackPressListener before default
 * handling.
 */
package com.qualerel.go.module.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualerel.go.R;
import com.qualerel.go.helper.EventTracker;
import com.qualerel.go.helper.TouchAreaExpander;

class AppUpgradeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private Unbinder unbinder;
    @BindView(R.id.tv_dialog_title)
    AppCompatTextView tv_dialog_title;
    @BindView(R.id.tv_dialog_content)
    AppCompatTextView mTextUpgradeTips;
    @BindView(R.id.btn_dialog_right)
    AppCompatButton btn_dialog_right;
    @BindView(R.id.btn_close)
    AppCompatImageView btn_close;

    private boolean showClose = false;
    private String colorHex;
    private CharSequence content, title;
    private String trackKeyA = "", trackKeyB = "";
    private View.OnClickListener rightButtonListener;

    private int gravity = Gravity.LEFT;
    private CharSequence subtitle;
    private BackPressListener backListener;

    private AppUpgradeDialog(Context context) {
        // Holo no-action-bar theme, made transparent and centred in show.
        super(context, android.R.style.Theme_Holo_Dialog_NoActionBar);
        this.context = context;
    }

    AppUpgradeDialog(Context context,CharSequence content,CharSequence subtitle,boolean showClose, String trackKeyA, String trackKeyB){
        this(context);
        this.context=context;
        this.content = content;
        this.subtitle = subtitle;
        this.showClose = showClose;
        this.trackKeyA = trackKeyA;
        this.trackKeyB = trackKeyB;
    }

    private void initViews() {
        // Binds the annotated view fields; the returned Unbinder is released in dismiss.
        unbinder = ButterKnife.bind(this);
        mTextUpgradeTips.setMovementMethod(ScrollingMovementMethod.getInstance());
        btn_close.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the button's space in the layout when hidden.
        btn_close.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
        if (rightButtonListener != null)
            btn_dialog_right.setOnClickListener(rightButtonListener);
        if (!TextUtils.isEmpty(content))
            mTextUpgradeTips.setText(content);
        if (!TextUtils.isEmpty(title)) {
            tv_dialog_title.setText(title);
        }
        setTipsGravity(gravity);
    }

    private void setTipsGravity(int gravity) {
        mTextUpgradeTips.setGravity(gravity);
    }

    void setRightButtonListener(View.OnClickListener listener) {
        rightButtonListener = listener;
    }

    void setBackPressListener(BackPressListener listener) {
        backListener = listener;
    }

    void setDialogTitle(CharSequence text) {
        // A null title leaves any earlier title in place.
        if (text != null) {
            title = text;
        }
    }

    void setColorHex(String colorHex) {
        if (!TextUtils.isEmpty(colorHex)) {
            // Prefixes a hash, for example "FF8800" becomes "#FF8800"; empty or null input keeps
            // the previous value.
            this.colorHex = "#" + colorHex;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window is dismissed; the binding throws IllegalStateException on a second
        // unbind, so each binding supports one dismiss.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        if (btn_close == v) {
            // The context must be an Activity for this cast. Example: keys "x" and "y" record
            // "gx_x_y_0".
            EventTracker.trackEventValue((Activity) context, "v_1001", "gx_" + trackKeyA + "_" + trackKeyB + "_0");
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_upgrade_dialog_layout);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The listener is told first, and super still runs, so the default back handling
            // continues.
            if (backListener != null)
                backListener.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (lp != null) {
            // Window gravity and background are set before super.show so the first frame is
            // already centred and transparent.
            lp.gravity = Gravity.CENTER;
            getWindow().setAttributes(lp);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        super.show();
        // The close button is bound only once onCreate has run during super.show, hence the order
        // and the null check.
        if(btn_close!=null)
            TouchAreaExpander.expandTouchArea(context,btn_close);
    }
}
