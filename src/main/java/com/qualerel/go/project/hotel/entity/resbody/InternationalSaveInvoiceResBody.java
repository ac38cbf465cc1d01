/*
 * Returns the invoice save status for an international order.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class InternationalSaveInvoiceResBody implements Serializable{
	public String orderInvoiceStatus;
	public String hotelExtend;
}
