/*
 * Callback contracts: onSelected receives the chosen FlightConditionItem list, and the nested
 * ClearListener signals a clear.
 */
package com.qualerel.go.project.internalflight.widget.filter.listener;

import com.qualerel.go.project.internalflight.entity.obj.FlightConditionItem;

import java.util.List;

public interface FlightFilterSelectListener {
    void onSelected(List<FlightConditionItem> flightConditionItems);

    interface ClearListener {
        void clear();
    }
}
