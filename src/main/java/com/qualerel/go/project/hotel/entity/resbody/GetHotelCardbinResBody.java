package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

/**
 *<p> 根据卡号查询信用卡 </p>
 */
public class GetHotelCardbinResBody implements Serializable{

    /**
     * 银行(新纳入酒店项目)
     */
    public String bankName;

    /**
     * cardNo支付银行图标Url （此处是URI，未拼配域名地址）
     */
    public String iconUrl;

    /**
     * cardBin 支付银行卡编号（新纳入酒店项目）
     */
    public String cardNo;
    /**
     * bankCode 支付银行编号（新纳入酒店项目）
     */
    public String bankCode;
}
