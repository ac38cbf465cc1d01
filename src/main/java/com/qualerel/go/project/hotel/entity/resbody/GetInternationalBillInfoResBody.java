package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Content 国际酒店-填写发票获取接口
 */
public class GetInternationalBillInfoResBody implements Serializable{

    public String hotelExtend; // 扩展字段
    public String cellText; // 筋斗云文案
    public String invoiceTypeDesc; // 发票类型文案 固定字段 电子（只支持pdf/)/纸质（可邮寄)
    public String postAmountDesc; // 邮寄费用说明 0元
    /**
     * No default list is assigned, so this is null when not set. Check before iterating.
     */
    public ArrayList<String> bottomTipList; // 发票领取方式说明 邮寄到以下地址后，双方商定可以第三方代开的形式或提供支持多国（地区]的专业INVC外贸专票

}
