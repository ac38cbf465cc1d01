/*
 * Returns bank card types as CreditCardObject entries, plus extension text.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.CreditCardObject;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCommonCreditCardListResBody implements Serializable{
    /**
     * 银行卡列表
     */
    public ArrayList<CreditCardObject> creditCardTypeList;
    /**
     * 酒店低晋位扩展信息
     */
    public String hotelExtend;

}
