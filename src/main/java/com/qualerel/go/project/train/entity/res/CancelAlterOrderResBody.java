/*
 * Response type for OrderDetailModel.cancelAlterOrder: a message code and description.
 */
package com.qualerel.go.project.train.entity.res;

import com.qualerel.go.project.train.frame.entity.BaseObj;

public class CancelAlterOrderResBody extends BaseObj {
    public String MsgCode;
    public String MsgDesc;
}
