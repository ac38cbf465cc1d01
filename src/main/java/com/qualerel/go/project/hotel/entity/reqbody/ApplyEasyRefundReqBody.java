/*
 * Request payload that names one order, by serial id and member id, for an easy-refund
 * application.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import java.io.Serializable;

public class ApplyEasyRefundReqBody implements Serializable {
    public String orderSerialId;
    public String memberId;

}
