/*
 * Response type for OrderModel.getBookOrderConsume, holding success and queue flags, a message
 * code and text, the order ids and the server time.
 */
package com.qualerel.go.project.train.entity.res;

import com.qualerel.go.project.train.frame.entity.BaseObj;

public class BookConsumeResBody extends BaseObj {
    public boolean isSuccessed;
    public boolean isQueueConsumption;
    public String MsgCode;
    public String MsgDesc;
    public String orderId;
    public String orderSerialId;
    public String ServerTime;
}
