/*
 * Serializable refund and change terms: lowest change and refund prices, a rule table kept as a
 * list of string rows, remarks, and two auto-fee flags.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import java.io.Serializable;
import java.util.List;

public class FlightProductRefundInfoObj implements Serializable{
	
	public int ChangeLowestPrice;
	public List<List<String>> Rule;
	public String RefundRemark;
	public int RefundLowestPrice;
	public boolean EndorseFeeCanAuto;
	public boolean RefundFeeCanAuto;
	public String Remark;

}
