/*
 * Serializable holder for one address with the same contact and region fields as RecieverObject,
 * plus a separate reciverId next to id. Every field is a public string, the default flag included,
 * and nothing here keeps the names and ids in step.
 */
package com.qualerel.go.module.address.entity.reqbody;

import java.io.Serializable;

public class AddressObject implements Serializable{
    
    /**
     * 附加编码
     */
    public String zCode;
    
    /**
     * 会员ID
     */
    public String memberId;
    
    /**
     * 收件地址标识号
     */
    public String reciverId;
    
    /**
     * 收件地址标识号
     */
    public String id;
    
    /**
     * 联系人姓名
     */
    public String reciverName;
    
    /**
     * 联系人手机
     */
    public String reciverMobileNumber;
    
    /**
     * Contact number kept apart from the mobile, like the phone field of the other address types.
     */
    public String phone;
    
    /**
     * 联系人地址
     */
    public String reciverStreetAddress;
    
    /**
     * 省份
     */
    public String reciverProvinceName;
    
    /**
     * 城市
     */
    public String reciverCityName;
    
    /**
     * 县区
     */
    public String reciverDistrictName;
    
    /**
     * 是否默认
     */
    public String isDefault;

    /**
     * 省份编号
     */
    public String reciverProvinceId;

    /**
     * 城市编号
     */
    public String reciverCityId;

    /**
     * 县区编号
     */
    public String reciverDistrictId;
}
