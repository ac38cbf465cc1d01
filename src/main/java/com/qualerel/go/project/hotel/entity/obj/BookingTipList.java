/*
 * One booking-notice entry: its text and a link target.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 预订须知信息
 */
public class BookingTipList implements Serializable {
	public String text; // 须知内容
	public String links; // 跳转地址
}
