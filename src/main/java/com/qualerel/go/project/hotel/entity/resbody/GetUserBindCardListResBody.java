/*
 * Carries the user's bound credit cards and the guarantee agreement text returned by
 * UserBindCardList.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.CreditCardItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接口-> UserBindCardList
 *
 */
public class GetUserBindCardListResBody implements Serializable{
	
	public ArrayList<CreditCardItem> bindCardList;
	public String guaranteeAgreement;
}
