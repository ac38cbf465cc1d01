/*
 * Response type for OrderDetailModel.confirmAlter; it does not extend BaseObj.
 */
package com.qualerel.go.project.train.entity.res;

public class ConfirmAlterResBody {
    public String MsgType;
    public String ServerTime;
    public String MsgCode;
    public String MsgDesc;
}
