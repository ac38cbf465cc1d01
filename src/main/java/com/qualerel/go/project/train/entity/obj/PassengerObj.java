/*
 * Holds one passenger's entry in an order: identity and certificate, ticket and seat, price,
 * change-ticket status and add-on flags. All fields are public; most are strings.
 */
package com.qualerel.go.project.train.entity.obj;

import com.qualerel.go.project.train.frame.entity.BaseObj;

public class PassengerObj extends BaseObj {



    /**
     * HasCombo, HasNoWorry and HasInsurance are booleans and default to false when unset.
     */
    public boolean HasCombo;
    public String CertificateNo;
    public String PassengerChangeTicketCode;
    public String NewOrderSerialId;
    public String PassengerStatus;
    public String PassengerSerialId;
    public String PassengerName;
    public String PassengerId;
    public String CertificateType;

    public String SeatType;
    public String PassengerStatusDesc;
    public String TicketPrice;
    public String PassengerTypeDesc;
    public String PassengerType;
    public String NewOrderId;
    /**
     * CarNo and SeatNo start as empty strings rather than null, so they can be shown without a
     * null check until something overwrites them.
     */
    public String CarNo ="";
    public String SeatNo ="";
    public String PassengerChangeTicketStatusDesc;
    public String InsuranceUnitPrice;
    public boolean HasNoWorry;
    /**
     * A string here, while GrabPackageObj.comboId is an int; convert when matching the two.
     */
    public String ComboId;
    public String ComboUnitPrice;
    public String PassengerChangeTicketStatus;
    public String Birthday;
    public boolean HasInsurance;
    public String OldOrderId;
    public String OldOrderSerialId;

}
