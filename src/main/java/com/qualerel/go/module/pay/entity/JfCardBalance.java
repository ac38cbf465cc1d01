/*
 * Balance info: canLifan flag, couponAmount and a waitMiSecound string.
 */
package com.qualerel.go.module.pay.entity;

public class JfCardBalance {
    public String canLifan;
    //抵用的金额
    public String couponAmount;
    //需要等待的时间
    public String waitMiSecound;
}
