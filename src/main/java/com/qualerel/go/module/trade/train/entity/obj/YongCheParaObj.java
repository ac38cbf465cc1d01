/*
 * Carries the reserved-car parameters as plain strings, such as seats, price type, cancel and wait
 * fee rules and use-car time. MergePayNoticeReqBody sends it as yongChePara.
 */
package com.qualerel.go.module.trade.train.entity.obj;

import java.io.Serializable;

public class YongCheParaObj implements Serializable {

	public String seats;
	public String priceType;
	public String reassignTime;
	public String carSupplier;
	public String cancelFeeType;
	public String cancelTimeLimit;
	public String tcServiceTypeId;
	public String overTimeWaitFee;
	public String freeWaitTimeStr;
	public String receivedCancelFee;
	public String receivedCancelTimeLimit;
	public String useCarTime;
	public String actualPrice;
	public String topBusCityName;
	public String topBusRunTime;
	public String topBusSJDate;
	public String topBusSJTime;
}
