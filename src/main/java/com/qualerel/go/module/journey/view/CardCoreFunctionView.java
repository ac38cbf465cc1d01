/*
 * Inflates a card layout with left and right text views and holds a map from a function key to an
 * object. On every construction the map receives a single "url" entry holding a plain anonymous
 * Object.
 */
package com.qualerel.go.module.journey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The two text views and the map are private and are only set during construction.
 */
public class CardCoreFunctionView extends LinearLayout {

    private TextView leftText;
    private TextView rightText;
    private Map<String, Object> functionMap = new HashMap<>();

    public CardCoreFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CardCoreFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflation must precede the findViewById calls, which look up children of the inflated
        // layout.
        inflate(getContext(), R.layout.assistant_layout_card_core_function, this);
        leftText = (TextView) findViewById(R.id.tv_function_left);
        rightText = (TextView) findViewById(R.id.tv_function_right);

        initFunctionMap();
    }

    private void initFunctionMap() {
        functionMap.put(
                "url",
                new Object() {
                }
        );
    }

}
