/*
 * A dialog showing an image resource and a message, with a close control that cancels it. Both
 * values are stored in the constructor and applied in onCreate once the layout is set.
 */
package com.qualerel.go.module.pay.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;

public class PaymentPromptDialog extends Dialog {
    private int imageRes;
    private CharSequence message;

    public PaymentPromptDialog(Context context, int imageRes, CharSequence message) {
        super(context, R.style.CompactDialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        this.imageRes = imageRes;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_prompt_dialog);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // cancel, unlike dismiss, also notifies any OnCancelListener set on the dialog
                // before closing it.
                cancel();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        ((ImageView) findViewById(R.id.img)).setImageResource(imageRes);
        ((TextView) findViewById(R.id.desc)).setText(message);
    }

}
