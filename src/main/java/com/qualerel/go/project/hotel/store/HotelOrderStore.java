package com.qualerel.go.project.hotel.store;

import b.a.a.d.j;

import com.qualerel.go.module.database.dao.HotelOrderDao;
import com.qualerel.go.module.database.entity.HotelOrder;

import java.util.List;

public class HotelOrderStore {

	
	private HotelOrderDao orderDao;
	
	public HotelOrderStore(HotelOrderDao orderDao) {
		this.orderDao = orderDao;
	}
	
	private HotelOrder firstOrder(List<HotelOrder> orders) {
		if(orders == null || orders.size() == 0) {
			return null;
		}
		
		return orders.get(0);
	}

	private List<HotelOrder> queryOrders(j property) {
		return orderDao.h()
						.a(property, new j[0])
						.d();
	}

	public HotelOrder findBySerialId(String oid) {
		return firstOrder(queryOrders(HotelOrderDao.Properties.orderSerialIdColumn.a(oid)));
	}
	
	public List<HotelOrder> getAll(){
		return orderDao.f();
	}
	
	/**
	 * Nothing is inserted when a row with the same serial id is already found, so this call never
	 * adds a second row for one id.
	 */
	public void insertIfAbsent(HotelOrder order) {
		
		if (findBySerialId(order.getOrderSerialId()) == null) {
			orderDao.a(new HotelOrder[]{order});
		}
	}
	
	/**
	 * Delete must come first. Otherwise insertIfAbsent finds the old row and skips the new order.
	 */
	public void replace(HotelOrder order) {
		
		deleteBySerialId(order.getOrderSerialId());
		
		insertIfAbsent(order);
	}

	public void deleteBySerialId(String id) {

		orderDao.h()
				.a(HotelOrderDao.Properties.orderSerialIdColumn.a(id), new j[0])
				.b()
				.b();
	}
}
