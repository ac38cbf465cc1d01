/*
 * Inflates a traveller row with a name, a description, an arrow and a delete control. Each tap on
 * the delete container animates the icon and the delete label between two poses. The expanded flag
 * decides the direction of each animation, and only the expanding tap notifies the optional
 * OnExpandListener. Clicks on the delete label and on the arrow go to listeners the owner
 * supplies.
 */
package com.qualerel.go.project.internalflight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.utils.display.DensityUtils;

/**
 * 机票预订常旅客列表项
 *
 */
public class FlightTravelerItemView extends LinearLayout {

     public interface OnExpandListener{
         void onExpand();
     }

    private RelativeLayout deleteContainer;
    private TextView nameView;
    private TextView introduceView;
    private TextView deleteView;
    private TextView arrowView;
    private ImageView deleteIcon;
    /**
     * Starts false, so the first tap rotates the icon to 90 degrees and slides the label to
     * translationX 0.
     */
    private boolean expanded = false;
    private OnExpandListener expandListener;

    public FlightTravelerItemView(Context context) {
        this(context, null);
    }

    public FlightTravelerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews(){
        // Inflating with this view as the root attaches the row's children here before
        // findViewById looks them up.
        LayoutInflater.from(getContext()).inflate(R.layout.flight_traveler_item_layout,this);

        nameView = (TextView) findViewById(R.id.tv_name);
        introduceView = (TextView) findViewById(R.id.tv_introduce);
        deleteView = (TextView) findViewById(R.id.tv_delete);
        arrowView = (TextView) findViewById(R.id.tv_arrow);
        deleteIcon = (ImageView) findViewById(R.id.iv_delete);
        deleteContainer = (RelativeLayout) findViewById(R.id.rl_delete);

        deleteContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The direction follows the state before the toggle. Collapsed to expanded rotates
                // the icon to 90 and brings the label to 0. Expanded back rotates the icon to 0
                // and shifts the label 75dp right.
                deleteIcon.animate().rotation(expanded ? 0 : 90).setDuration(500).start();
                deleteView.animate().translationX(expanded ? DensityUtils.dpToPx(getContext(), 75) : 0)
                        .setDuration(500).start();
                // The flag flips after the animations start, and the listener fires only when the
                // row expands, never when it collapses.
                expanded = !expanded;
                if (expanded && expandListener != null) {
                    expandListener.onExpand();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Resets the flag and, if the item was expanded, animates the icon and label back to the
     * collapsed pose. The next tap animates them into the expanded pose.
     */
    public void collapse() {
        if (expanded) {
            deleteIcon.animate().rotation(0).setDuration(500).start();
            deleteView.animate().translationX(DensityUtils.dpToPx(getContext(), 75))
                    .setDuration(500).start();
        }
        // The flag is cleared even when the row was already collapsed, so repeated calls have no
        // further effect. collapse does not notify the expand listener.
        expanded = false;
    }

    public void setDeleteClickListener(OnClickListener listener) {
        // The listener sits on the sliding label itself, so a tap on the container only toggles
        // the pose.
        deleteView.setOnClickListener(listener);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    public void setArrowClickListener(OnClickListener listener) {
        arrowView.setOnClickListener(listener);
    }

    public void setIntroduce(CharSequence introduce) {
        introduceView.setText(introduce);
    }

    public void setName(CharSequence name) {
        nameView.setText(name);
    }
}
