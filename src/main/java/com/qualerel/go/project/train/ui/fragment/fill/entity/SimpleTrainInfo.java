/*
 * Plain train-leg data (stations, times, train number, ticket state) exposed to
 * TrainScheduleLayout through its TrainScheduleData accessors.
 */
package com.qualerel.go.project.train.ui.fragment.fill.entity;

import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.frame.entity.BaseObj;
import com.qualerel.go.project.train.view.TrainScheduleLayout;

public class SimpleTrainInfo extends BaseObj implements TrainScheduleLayout.TrainScheduleData {
    public String fromCityPy;
    public String fromStation;
    public String fromTime;
    public int fromType;
    public TicketState ticket;
    public String toCityPy;
    public String toStation;
    public String toTime;
    public int toType;
    public String trainNum;
    public String usedTime;

    /**
     * duration and trainNo read usedTime and trainNum, so those fields must be filled for the
     * schedule view to show them.
     */
    @Override
    public String duration() {
        return this.usedTime;
    }

    @Override
    public String fromStation() {
        return this.fromStation;
    }

    @Override
    public String fromTime() {
        return this.fromTime;
    }

    public int fromType() {
        return this.fromType;
    }

    @Override
    public String toStation() {
        return this.toStation;
    }

    @Override
    public String toTime() {
        return this.toTime;
    }

    public int toType() {
        return this.toType;
    }

    @Override
    public String trainNo() {
        return this.trainNum;
    }
}
