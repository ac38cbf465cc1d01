/*
 * Modal loading dialog with a message label, plus a close button and divider that show only while
 * it is cancelable; the button cancels the dialog. Its views exist only after onCreate, so
 * setMessage and setCancelable called earlier just store their values, and initViews applies them
 * once the layout is set. Touches outside never dismiss it.
 */
package com.qualerel.go.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.utils.SystemUtils;
import com.qualerel.utils.display.DensityUtils;

@NBSInstrumented
public class LoadingDialog extends AppCompatDialog implements View.OnClickListener{
    /**
     * Starts not cancelable, which also hides the close button and divider.
     */
    private boolean cancelable = false;
    private String message;

    private TextView descView;
    private ImageButton closeButton;
    private TextView dividerView;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    private void initViews(){
        descView = (TextView) findViewById(R.id.loading_desc);
        closeButton = (ImageButton) findViewById(R.id.ib_close);
        dividerView = (TextView) findViewById(R.id.tv_divider);

        // Calls the base method directly, because the override would only repeat the
        // updateVisibility call made at the end of this method.
        super.setCancelable(cancelable);
        setCanceledOnTouchOutside(false);

        closeButton.setOnClickListener(this);

        // Uses the default loading string when no message, or an empty one, was set before
        // creation.
        setMessage(TextUtils.isEmpty(message)?getContext().getString(R.string.loading_public_default_dot):message);
        updateVisibility();
    }

    private void updateVisibility(){
        // Before onCreate the views are null; the stored flag is applied later by initViews.
        if(closeButton == null || dividerView == null){
            return;
        }
        closeButton.setVisibility(cancelable?View.VISIBLE:View.GONE);
        dividerView.setVisibility(cancelable?View.VISIBLE:View.GONE);
    }

    public void setMessage(String msg){
        if(msg == null){
            msg = "";
        }
        message = msg;
        // Wider label for longer messages
        int maxWidth;
        // A message of 12 or more characters gets a 125dp max width and shorter ones get 95dp,
        // e.g. "Loading..." (10 characters) uses 95dp.
        if(message.length()>=12){
            maxWidth = DensityUtils.dpToPx(getContext(),125);
        } else {
            maxWidth = DensityUtils.dpToPx(getContext(),95);
        }
        if(descView != null){
            descView.setMaxWidth(maxWidth);
            descView.setText(message);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(closeButton == v){
            cancel();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        initViews();
    }

    @Override
    public void setCancelable(boolean flag) {
        cancelable = flag;
        updateVisibility();
        super.setCancelable(flag);
    }

    @Override
    public void show() {
        // Show is skipped when the context is an Activity and SystemUtils.isActivityValid returns
        // true for it; any other context always shows.
        if(getContext() instanceof Activity && SystemUtils.isActivityValid((Activity) getContext())){
            return;
        }
        super.show();
    }
}
