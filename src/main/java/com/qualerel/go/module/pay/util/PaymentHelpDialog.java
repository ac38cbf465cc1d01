/*
 * A dialog showing a title and a description with one OK button, on a transparent window
 * background. Tapping OK runs the optional confirm listener first and then dismisses the dialog.
 */
package com.qualerel.go.module.pay.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;

public class PaymentHelpDialog extends Dialog {
    private String title;
    private String desc;
    private View.OnClickListener confirmListener;

    public PaymentHelpDialog(Context context, String title, String desc) {
        this(context, title, desc, null);
    }

    public PaymentHelpDialog(Context context, String title, String desc, View.OnClickListener confirmListener) {
        super(context, R.style.CompactDialog);
        // This runs in the constructor, before onCreate sets the content, so the layout's own
        // background is what shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Kept until onCreate, where the views exist to receive them.
        this.title = title;
        this.desc = desc;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_help_dialog);

        TextView titleView = (TextView) findViewById(R.id.title);
        TextView descView = (TextView) findViewById(R.id.desc);

        titleView.setText(title);
        descView.setText(desc);

        // A null confirmListener is wrapped too, so OK always dismisses the dialog.
        findViewById(R.id.ok).setOnClickListener(new DismissClickListener(confirmListener));
    }

    @NBSInstrumented
    private class DismissClickListener implements View.OnClickListener {
        private View.OnClickListener listener;

        private DismissClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The caller's listener runs before dismiss, so it still sees the dialog showing.
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

}
