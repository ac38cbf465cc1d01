/*
 * Holds the red packages bound by BindRedPack. Each carries amounts, title, validity, an expiry
 * flag, an end time, a batch number and a use link.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接口-> BindRedPack
 *
 */
public class HotelBindRedPackResBody implements Serializable{
	
	/**
	 * Non-static inner class, so each instance keeps a reference to an enclosing
	 * HotelBindRedPackResBody.
	 */
	public class RedPackageEntity implements Serializable{
		public String smallAmount;
		public String title;
		public String perValue;
		public String validity;
		public String projectTag;
		public String isWillExpire;
		public String endTime;
		public String batchNo;
		public String useLink;
	}
	
	public ArrayList<RedPackageEntity> redPackageEntityList;
	public String hotelExtend;
	
	
	
}
