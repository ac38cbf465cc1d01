/*
 * Train information query by date, train number, and departure and destination stations, with
 * account name and member ID.
 */
package com.qualerel.go.project.train.entity.req;

import com.qualerel.go.project.train.frame.entity.BaseObj;

public class TrainInfoReqBody extends BaseObj {

    public String QueryDate;

    public String TrainNumber;

    public String DepartureStation;

    public String DestinationStation;

    public String accountName;

    public String memberId;
}
