/*
 * Extra card texts: bindUrl, three password notices, a notice phone and notice text.
 */
package com.qualerel.go.module.pay.entity;

public class BankCardGetOtherInfoResBody {

    public String bindUrl;
    public String pwdNotice;
    public String pwdNotice2;
    public String pwdNotice3;
    public String noticePhone;

    public String noticeText;
}
