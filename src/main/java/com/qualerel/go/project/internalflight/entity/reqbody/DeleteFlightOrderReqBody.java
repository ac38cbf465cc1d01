/*
 * Three string identifiers, each null until set, name the order for this request.
 */
package com.qualerel.go.project.internalflight.entity.reqbody;

import java.io.Serializable;

/**
 * 删除飞机定单
 */

public class DeleteFlightOrderReqBody implements Serializable {

    public String memberId;

    public String orderId;

    public String OrderSerialId;

}
