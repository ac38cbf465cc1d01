/*
 * Request body for changing an existing receiver: reciverId picks the entry, and the other fields
 * carry the new contact, postcode and region name and id values. It has no phone field and, unlike
 * the add request body, is not Serializable.
 */
package com.qualerel.go.module.address.entity.reqbody;

public class UpdateReciverReqBody {
	
	/**
	 * 会员ID
	 */
	public String memberId;

	/**
	 * 收件地址标识号
	 */
	public String reciverId;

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
