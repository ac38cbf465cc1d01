/*
 * Holds a passenger's checking status, certificate number, mobile number, name and request token
 * as public string fields.
 */
package com.qualerel.go.project.train.entity.obj;

import com.qualerel.go.project.train.frame.entity.BaseObj;

/**
 * 类描述: 乘车人状态类
 */
public class PassengerStatus extends BaseObj {

    public String CheckStatus;
    public String CertNo;
    public String MobileNo;
    public String PassengerName;
    public String Reqtoken;
}
