/*
 * Builds an empty list footer by inflating layout_empty_footer into this LinearLayout from its
 * only constructor.
 */
package com.qualerel.go.widget.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.qualerel.go.R;

/**
 * 列表的空footer
 */

public class EmptyFooterView extends LinearLayout {
    public EmptyFooterView(Context context) {
        super(context);

        inflate(getContext(),R.layout.layout_empty_footer,this);

    }
}
