/*
 * Selectable edit toggle for a card. It starts selected but hidden, so the caller must make it
 * visible. Tapping it flips the icon's selected state and reports the new state to an optional
 * listener, while setEditSelected changes the state without notifying anyone.
 */
package com.qualerel.go.module.journey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;

/**
 * The selection state is kept only in selectIcon's selected flag, not in a separate field.
 */
public class CardEditButton extends LinearLayout {
    private LinearLayout selectButton;
    private ImageView selectIcon;

    private SelectedListener selectedListener;

    public CardEditButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CardEditButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.assistant_layout_card_edit_button, this);
        selectButton = (LinearLayout) findViewById(R.id.ll_select_btn);
        selectIcon = (ImageView) findViewById(R.id.iv_select_btn);

        // Starts selected, so the first tap reports false.
        selectIcon.setSelected(true);
        selectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The state is flipped before the listener reads it, so the listener gets the new
                // value.
                selectIcon.setSelected(!selectIcon.isSelected());
                if (selectedListener != null) {
                    selectedListener.onSelectedChanged(selectIcon.isSelected());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Hidden by default; only code outside this class shows it.
        setVisibility(GONE);
    }

    /**
     * No listener callback here, so setting the state in code does not look like a user tap.
     */
    public void setEditSelected(boolean selected) {
        selectIcon.setSelected(selected);
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public interface SelectedListener {
        void onSelectedChanged(boolean isSelected);
    }
}
