/*
 * Response type for OrderDetailModel.checkRefund. PassengerList reuses the same RefundPassenger
 * class that the request sends.
 */
package com.qualerel.go.project.train.entity.res;

import com.qualerel.go.project.train.entity.req.RefundPassenger;

import java.util.List;

public class RefundPassengerResBody {
    public String MsgCode;
    public String MsgInfo;
    public String TopTips;
    public List<RefundPassenger> PassengerList;
}
