/*
 * Serializable container for a list of FlightRefundEndorseListObj entries in pass, plus paired go
 * and back values: IATA codes, supplier names, allowances and baggage remarks.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightRefundEndorseObj implements Serializable {

	public ArrayList<FlightRefundEndorseListObj> pass;

	public String GoIATA;
	public String BackIATA;

	public String GoSupplierName;
	public String BackSupplierName;

	public int goAllowance;
	public int backAllowance;

	public String goBagGageRemark;
	public String backBagGageRemark;

}
