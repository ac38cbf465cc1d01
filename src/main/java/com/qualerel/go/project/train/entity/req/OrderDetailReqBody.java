/*
 * Order detail request keyed by order ID and serial ID; payStatus starts as "0".
 */
package com.qualerel.go.project.train.entity.req;

public class OrderDetailReqBody {

    public String payStatus = "0";

    public String memberId;

    public String OrderId;

    public String OrderSerialId;

}
