/*
 * The guest's contact details (email, two-part name and mobile), all as Strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 入住人信息
 */
public class GuestInfo implements Serializable{
	public String ContactEmail; // 邮件
	public String ContactFirstName; // 名
	public String ContactLastName; // 姓
	public String ContactMobile; // 手机
}
