/*
 * CheckAmount result: a success flag, an error message and the checked amount, all as strings.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

/**
 * 接口-> CheckAmount
 *
 */

public class InternationalCheckAmountResBody implements Serializable{
	
	public String isSusscess;
	public String errorMess;
    public String amount;

	public String hotelExtend;

}
