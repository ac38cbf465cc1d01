/*
 * Wraps a TextView so its visibility, text appearance and text can be set in one chained
 * expression, with each setter forwarding to the view and returning the wrapper. The
 * package-private constructor limits creation to this package.
 */
package com.qualerel.go.project.internalflight.widget.orderwrite;

import android.content.Context;
import android.widget.TextView;

public class TextViewWrapper {
    private TextView textView;

    TextViewWrapper(TextView textView) {
        this.textView = textView;
    }

    public TextViewWrapper setVisibility(int visibility) {
        textView.setVisibility(visibility);
        return this;
    }

    public TextViewWrapper setTextAppearance(Context context, int resId) {
        textView.setTextAppearance(context, resId);
        return this;
    }

    public TextViewWrapper setText(String text) {
        textView.setText(text);
        return this;
    }
}
