/*
 * Each onSeatChanged call makes the activity recount its selected seats and recompute the success
 * rate and the hint texts.
 */
package com.qualerel.go.project.train.ui.activity.grabticket;

import com.qualerel.go.project.train.ui.activity.grabticket.adapter.GrabSeatAdapter;

/**
 * Forwards seat changes from GrabSeatAdapter to the activity's onSeatSelectionChanged and holds a
 * strong reference to the activity.
 */
class SeatSelectionChangeListener implements GrabSeatAdapter.SeatChangeListener {
    final GrabSeatSettingActivity activity;

    SeatSelectionChangeListener(GrabSeatSettingActivity grabSeatSettingActivity) {
        this.activity = grabSeatSettingActivity;
    }

    @Override
    public void onSeatChanged() {
        this.activity.onSeatSelectionChanged();
    }
}
