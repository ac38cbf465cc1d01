/*
 * Carries a credit card's available installment balance as text, together with the shared
 * extension string.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

/**
 * @Content 国内酒店详情页-根据lastFourCardNo查询信用卡的分期余额
 */
public class GetInstallmentBalanceResBody implements Serializable {
    public String hotelExtend;                      //扩展字段
    public String creditBalance;                    //可用消费额度
}
