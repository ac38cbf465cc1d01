/*
 * A saved receiver address as a plain Serializable holder: contact details plus province, city and
 * district, each stored as both a name and an id. All fields are public strings, isDefault
 * included, and nothing is checked.
 */
package com.qualerel.go.module.address.entity.obj;

import java.io.Serializable;

public class RecieverObject implements Serializable{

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
	 * 联系人电话
	 *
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
	 * 省份编号
	 */
	public String reciverProvinceId;

	/**
	 * 城市
	 */
	public String reciverCityName;
	
	/**
	 * 城市编号
	 */
	public String reciverCityId;
	/**
	 * 县区
	 */
	public String reciverDistrictName;
	/**
	 * 县区编号
	 */
	public String reciverDistrictId;
	/**
	 * 是否默认
	 */
	public String isDefault;
}
