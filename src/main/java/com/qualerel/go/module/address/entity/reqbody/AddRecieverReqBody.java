package com.qualerel.go.module.address.entity.reqbody;

import java.io.Serializable;

/**
 * 会员添加收货人信息
 *
 */
public class AddRecieverReqBody implements Serializable{
    
    /**
     * 会员ID
     */
    public String memberId;
    /**
     * 联系人姓名
     */
    public String reciverName;

    /**
     * 邮编
     */
    public String reciverPostCode;

    /**
     * 联系人手机
     */
    public String reciverMobileNumber;
    /**
     * 联系人电话
     *
     */
	public String phone;
    /**
     * 联系人地址
     */
    public String reciverStreetAddress;

    /**
     * 省份名称
     */
    public String reciverProvinceName;
    
    
    /**
     * 省份id
     */
    public String reciverProvinceId;
    
    /**
     * 城市名称
     */
    public String reciverCityName;
    
    /**
     * 城市id
     */
    public String reciverCityId;
    
    /**
     * 县区名称
     */
    public String reciverDistrictName;
    
    /**
     * 县区id
     */
    public String reciverDistrictId;
    /**
     * 是否默认
     */
    public String isDefault;
}
