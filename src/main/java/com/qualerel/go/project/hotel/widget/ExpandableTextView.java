/*
 * Shows a block of text clamped to six lines, with a toggle control, when it wraps to more than
 * six lines. setCancelText sets the text and waits for a global layout pass to learn the real line
 * count, then decides whether the toggle is needed. toggleExpanded switches between the six-line
 * clamp and the full line count and swaps the control's label and arrow, reading the expanded flag
 * before it flips it.
 */
package com.qualerel.go.project.hotel.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.track.TrackManager;

public class ExpandableTextView extends RelativeLayout {

    private TextView cancelInfoText;
    private LinearLayout moreLayout;
    private TextView expandText;
    private ImageView arrowImage;
    private boolean expanded = false;
    /**
     * Line count measured after layout; it stays 0 until the text has been laid out with at least
     * one line.
     */
    private int lineCount = 0;

    public ExpandableTextView(Context context) {
        super(context);
        init(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates the layout directly into this view, so the child views are found on this.
        inflate(context, R.layout.hotel_expandable_tv, this);
        cancelInfoText = (TextView) findViewById(R.id.tv_cancelInfo);
        expandText = (TextView) findViewById(R.id.tv_expand);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow);
        moreLayout = (LinearLayout) findViewById(R.id.ll_more);
    }

    private int getCancelInfoTextLineCount() {
        return cancelInfoText.getLineCount();
    }

    // Long texts start collapsed and get a "more" control
    private void setCancelInfoTextViewInitialState(final Context context) {
        // With more than six lines, the first toggleExpanded call runs with expanded false, so it
        // clamps the text to six lines, shows the down arrow and leaves expanded true. For
        // example, nine lines show six until tapped, then all nine.
        if (lineCount > 6) {
            moreLayout.setVisibility(View.VISIBLE);
            toggleExpanded();

            moreLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    toggleExpanded();
                    // After the toggle, expanded is false only when the text has just been opened
                    // to its full count, so the event is logged for that direction only.
                    if (!expanded) {
                        TrackManager.getInstance(context).trackActivity((Activity) context, "f_5004", "xdsm_zk");
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            moreLayout.setVisibility(View.GONE);
        }
    }

    private void setCancelInfoTextViewTreeObserverListener(final Context context) {
        cancelInfoText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // removeOnGlobalLayoutListener is available from API 16, which this target
                    // annotation marks.
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onGlobalLayout() {
                        lineCount = getCancelInfoTextLineCount();
                        // Layout can report zero lines before the text is measured. The listener
                        // stays attached until a positive count arrives, then removes itself so
                        // the initial state is applied once per registration.
                        if (lineCount > 0) {
                            cancelInfoText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            setCancelInfoTextViewInitialState(context);
                        }
                    }
                }
        );
    }


    public void toggleExpanded() {
        // Reads expanded before flipping it: true opens the text to lineCount lines with the up
        // arrow, and false clamps it to six with the down arrow.
        cancelInfoText.setMaxLines(expanded ? lineCount : 6);
        expandText.setText(expanded ? "\u6536\u8d77" : "\u67e5\u770b\u5168\u90e8");
        arrowImage.setImageResource(expanded ? R.drawable.icon_details_arrows_up : R.drawable.icon_details_arrows_down);
        expanded = !expanded;
    }

    public void setCancelText(CharSequence text, Context context) {
        cancelInfoText.setText(text);
        // Each call registers a new listener, which measures the new text and applies the initial
        // state again.
        setCancelInfoTextViewTreeObserverListener(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
