/*
 * Payment result texts: amount, payType, an isWuMi flag, and jianMoney and fanMoney with their
 * descriptions.
 */
package com.qualerel.go.project.hotel.entity.obj;

public class PaySuccessData {
    public String amount;

    public String isWuMi;//非零为1,0为普通
    public String payType;

    public String jianMoney;
    public String fanMoney;

    public String jianDesc;
    public String fanDesc;
}
