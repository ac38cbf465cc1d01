/*
 * Wraps a content view and appends a control row beneath it; tapping that row shows or hides the
 * content's ll_expand_part section and updates the row's arrow and label. setContent has to run
 * before any click or showExpandedContent, because it is what locates partLayout inside the
 * content. The expanded flag starts false and flips on each toggle, and a tracking event is logged
 * for each direction.
 */
package com.qualerel.go.project.hotel.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.display.DensityUtils;

@NBSInstrumented
public class ExpandableLayout extends LinearLayout implements View.OnClickListener {

    private final int collapsedHeight;
    private final LinearLayout operLayout;
    private final TextView statusText;
    private final ImageView arrowImage;
    private boolean expanded = false;
    private int maxHeight = 650;
    private boolean animationEnabled = true;
    private View contentView;
    private LinearLayout partLayout;
    private Context context;

    public ExpandableLayout(Context context) {
        this(context, null);

    }

    public ExpandableLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        // The control row is inflated once without a parent, registered with this view as its
        // click listener, and re-added by each setContent call.
        operLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.order_detail_expand_oper_layout, null);
        statusText = (TextView) operLayout.findViewById(R.id.tv_expand_status);
        arrowImage = (ImageView) operLayout.findViewById(R.id.iv_expand_status);
        operLayout.setOnClickListener(this);
        collapsedHeight = DensityUtils.dipToPx(context, 80);
    }

    /**
     * Shows the expandable part and hides the expand control.
     */
    public void showExpandedContent() {
        // Only changes visibilities; expanded, the arrow and the label keep their current state.
        partLayout.setVisibility(View.VISIBLE);
        operLayout.setVisibility(View.GONE);
    }

    public void setContent(View v) {
        // Replaces any previous content. The content is added first and the full-width, 30 dp
        // control row after it, so the control sits below the content.
        this.removeAllViews();
        contentView = v;
        addView(contentView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(context, 30));
        addView(operLayout, params);
        // The given content must contain a LinearLayout with id ll_expand_part;
        // showExpandedContent and onClick both use it.
        partLayout = (LinearLayout) contentView.findViewById(R.id.ll_expand_part);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only taps on the content or the control toggle. The section is shown or hidden based on
        // the old state, then the flag flips and the arrow and label follow the new state; for
        // example, from false the section becomes visible, the flag becomes true and the up arrow
        // is shown.
        if (v == contentView || v == operLayout) {
            if (expanded) {
                // Each direction logs its own event name under the same page id.
                TrackManager.getInstance(context).trackActivity((Activity) context, "f_1028", "people_sq");
                partLayout.setVisibility(View.GONE);
            } else {
                TrackManager.getInstance(context).trackActivity((Activity) context, "f_1028", "people_zk");
                partLayout.setVisibility(View.VISIBLE);
            }
            expanded = !expanded;
            arrowImage.setImageResource(expanded ? R.drawable.arrow_list_common_up_destination : R.drawable.arrow_list_common_down_destination);
            statusText.setText(expanded ? "\u6536\u8d77" : "\u5c55\u5f00");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
