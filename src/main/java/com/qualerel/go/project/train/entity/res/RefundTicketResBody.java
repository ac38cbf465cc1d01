/*
 * Response type for OrderDetailModel.returnTicket.
 */
package com.qualerel.go.project.train.entity.res;

public class RefundTicketResBody {
    public String MsgCode;
    /**
     * Starts as "" rather than null until a value is assigned.
     */
    public String MsgInfo = "";
}
