/*
 * Serializable terms held in FlightRefundEndorseObj.pass. Each has luggage and remark strings,
 * change, endorse and refund tables as FlightRefundDescObj, lowest prices and an int type.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import java.io.Serializable;

public class FlightRefundEndorseListObj implements Serializable {
	
	public String luggage;
	public String remark;
	public FlightRefundDescObj change;
	public FlightRefundDescObj endorse;
	public FlightRefundDescObj refund;
	
	public int changeLowestPrice;
	public int refundLowestPrice;
	public String specialRemark;
	
	public int type;
}
