/*
 * Holds the payment-success response: sharing content for the result page, success and display
 * flags, an activity id, and the red packages returned with it.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPaySuccessResBody implements Serializable{

	public String shareImg;
	public String shareTitle;
	public String shareDescribe;
	public String shareLink;
	public String shareNoticeLink;
	public String isSuccess;
	public String isShow;
	public String activityId;
	public ArrayList<RedPackageEntity> redPackageEntityList;
	public String hotelExtend;

	/**
	 * Non-static inner class, so each instance keeps a reference to an enclosing
	 * GetPaySuccessResBody, and that object is serialized along with it.
	 */
	public class RedPackageEntity implements Serializable{
		public String smallAmount;
		public String title;
		public String perValue;
		public String IsWillExpire;
		public String projectTag;
		public String validity;
		public String batchNo;
	}
}
