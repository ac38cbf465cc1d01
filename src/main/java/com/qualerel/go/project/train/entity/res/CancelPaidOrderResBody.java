/*
 * Response type for OrderDetailModel.cancelPaidOrder: a message code and text.
 */
package com.qualerel.go.project.train.entity.res;

import com.qualerel.go.project.train.frame.entity.BaseObj;

public class CancelPaidOrderResBody extends BaseObj {
    public String MsgInfo;
    public String MsgCode;
}
