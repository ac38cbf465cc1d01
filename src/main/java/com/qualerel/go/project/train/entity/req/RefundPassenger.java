/*
 * Refund entry for one passenger, holding IDs, name, prices, fees, and a message code with its
 * text, all as strings.
 */
package com.qualerel.go.project.train.entity.req;

public class RefundPassenger {
    public String PassengerId;
    public String PassengerName;
    public String PassengerSerialId;
    public String RefundFee;
    public String ShouldRefund;
    public String TicketPrice;
    public String MsgInfo;
    public String MsgCode;
}
