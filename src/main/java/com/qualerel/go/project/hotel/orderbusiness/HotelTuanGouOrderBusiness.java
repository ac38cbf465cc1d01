/*
 * HotelTuanGouOrderBusiness adds no members, so it behaves exactly as OrderAction.
 */
package com.qualerel.go.project.hotel.orderbusiness;

import com.qualerel.go.module.ordercenter.OrderAction;

public class HotelTuanGouOrderBusiness extends OrderAction {
}
