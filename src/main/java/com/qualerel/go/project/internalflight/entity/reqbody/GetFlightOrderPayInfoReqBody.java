/*
 * Four string identifiers: member, order, serial and contact mobile. All are null until the caller
 * fills them.
 */
package com.qualerel.go.project.internalflight.entity.reqbody;

import java.io.Serializable;

public class GetFlightOrderPayInfoReqBody implements Serializable{

    /** 会员ID */
    public String memberId;
    /** 订单ID */
    public String orderId;
    /** 订单流水ID */
    public String orderSerialId;
    /** 联系人手机 */
    public String linkMobile;

}
