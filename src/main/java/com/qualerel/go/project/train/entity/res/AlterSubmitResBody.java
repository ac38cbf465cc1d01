/*
 * Response type named by AlterModel.alterSubmit; it extends BaseObj and carries message fields
 * plus the altered order's ids.
 */
package com.qualerel.go.project.train.entity.res;

import com.qualerel.go.project.train.frame.entity.BaseObj;

public class AlterSubmitResBody extends BaseObj {
    public String messageInfo;
    public String messageCode;
    public String orderId;
    public String messageStatus;
    public String orderSerialId;
}
