/*
 * Carries payment parameters in two forms: a structured HotelOrderPayInfoParams object and a
 * payInfo string.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class GetHotelOrderPayInfoResBody implements Serializable{
	/** 支付参数(无订单支付) */
    public HotelOrderPayInfoParams orderPayInfoParams;
    /** 支付参数 */
    public String payInfo;
    public String hotelExtend;
}
