/*
 * Holds the trip and ticket choices used to create a train order, as public fields that callers
 * set directly, on top of the BaseObj base type.
 */
package com.qualerel.go.project.train.ui.fragment.fill.entity;

import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.frame.entity.BaseObj;

/**
 * 描述:创建订单实体
 */
public class OrderRequest extends BaseObj {

    public String fromStation;

    public String toStation;

    public String fromTime;

    public String toTime;

    public String trainNo;

    public String fromCity;

    public String toCity;

    public TicketState ticket;

    @Override
    public String toString() {
        // Prints only the ticket, departure station and train number, so the times, cities and
        // arrival station do not appear in the output.
        return "OrderRequest{" +
                "ticket=" + ticket +
                ", fromStation='" + fromStation + '\'' +
                ", trainNo='" + trainNo + '\'' +
                '}';
    }
}
