/*
 * Wraps a single on/off switch as a filter condition. setContentObject stores the condition's
 * items, and toggling the switch reports either those items or null to the listener set through
 * setOnConditionChanged. reset turns the switch off, and apply turns it on only when the given
 * selection has items, so restoring a saved selection goes through the same change callback as a
 * user toggle.
 */
package com.qualerel.go.project.internalflight.widget.filter;

import android.content.Context;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.entity.obj.FlightCondition;
import com.qualerel.go.project.internalflight.entity.obj.FlightConditionItem;
import com.qualerel.go.project.internalflight.widget.filter.listener.FlightFilterListener;
import com.qualerel.go.project.internalflight.widget.filter.listener.FlightFilterSelectListener;
import com.qualerel.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选择控件
 *
 */
public class CheckableFilterView extends LinearLayout implements CompoundButton.OnCheckedChangeListener, FlightFilterListener {

    private Switch switchView;
    private FlightFilterSelectListener conditionListener;
    /**
     * Stays null until setContentObject runs, so a check before that reports null, the same as
     * unchecking.
     */
    private List<FlightConditionItem> items;
    private List<CheckedTextView> checkedViews = new ArrayList<>();

    public CheckableFilterView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.flight_filter_checkbox_layout, this);
        switchView = (Switch) findViewById(R.id.flight_switch);
        switchView.setOnCheckedChangeListener(this);
        // This runs before any listener is attached, so the initial off state reports nothing.
        reset();
    }

    @Override
    public void reset() {
        switchView.setChecked(false);
    }

    @Override
    public void apply(List<FlightConditionItem> selectedConditions) {
        // Clearing first means a selection without items leaves the switch off; any selection with
        // at least one item turns it back on.
        reset();
        if (CollectionUtils.size(selectedConditions) > 0) {
            switchView.setChecked(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (conditionListener != null) {
            // Checked reports the condition's whole item list. Unchecked reports null, which
            // FlightFilterContentView treats as removing the condition.
            conditionListener.onSelected(isChecked ? items : null);
        }
    }

    public void setContentObject(final FlightCondition condition) {
        items = condition.items;
    }

    public void setOnConditionChanged(FlightFilterSelectListener conditionListener) {
        this.conditionListener = conditionListener;
    }

}
