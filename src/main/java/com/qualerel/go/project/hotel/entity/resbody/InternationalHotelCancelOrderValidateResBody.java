/*
 * HotelCancelOrderValidate result: a success flag, an error message and the fine amount for
 * cancelling.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

/**
 * 接口-> HotelCancelOrderValidate
 *
 */
public class InternationalHotelCancelOrderValidateResBody implements Serializable{

	public String errorMess;
	public String isSusscess;
    public String fineAmount;
    public String hotelExtend;
}
