/*
 * Serializable record of an insurance order. All fields are strings: order id, product names,
 * price, payment state, holder and insured names, coverage, dates, clause text and link.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelInsuranceOrderInfo implements Serializable {

    public String insuranceClauseUrl;
    public String insPrice;
    public String payState;
    public String holderName;
    public String insOrderId;
    public String appInsProductName;
    public String ranceClauseDesc;
    public String insuredName;
    public String insProductName;
    public String coverage;
    public String stopDate;
    public String travelDate;
    public String maskTip;

}
