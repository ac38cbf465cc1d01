/*
 * Change-check request naming the order by ID and serial ID, with a check type, the member, and
 * passengers given by ID and serial ID.
 */
package com.qualerel.go.project.train.entity.req;

import com.qualerel.go.project.train.frame.entity.BaseObj;

import java.util.List;

public class TrainCheckChangeReqBody extends BaseObj{

    public String orderId;

    public String orderSerialId;

    public String checkType;

    public String memberId;

    public List<Passenger> passengerList;

    public static class Passenger {
        public String passengerId;
        public String passengerSerialId;
    }
}
