/*
 * Keeps hotel orders in local storage through greenDAO, keyed by order serial id. findBySerialId
 * returns the first match or null. insertIfAbsent skips an order whose serial id is already
 * stored. replace deletes all rows with that id and then inserts, so the new order ends up as the
 * only row for that id.
 */
package com.qualerel.go.project.hotel.store;

import org.greenrobot.greendao.query.WhereCondition;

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

	private List<HotelOrder> queryOrders(WhereCondition property) {
		return orderDao.queryBuilder()
						.where(property, new WhereCondition[0])
						.list();
	}

	public HotelOrder findBySerialId(String oid) {
		return firstOrder(queryOrders(HotelOrderDao.Properties.orderSerialIdColumn.eq(oid)));
	}
	
	public List<HotelOrder> getAll(){
		return orderDao.loadAll();
	}
	
	public void insertIfAbsent(HotelOrder order) {
		
		if (findBySerialId(order.getOrderSerialId()) == null) {
			orderDao.insertInTx(new HotelOrder[]{order});
		}
	}
	
	public void replace(HotelOrder order) {
		
		deleteBySerialId(order.getOrderSerialId());
		
		insertIfAbsent(order);
	}

	public void deleteBySerialId(String id) {

		orderDao.queryBuilder()
				.where(HotelOrderDao.Properties.orderSerialIdColumn.eq(id), new WhereCondition[0])
				.buildDelete()
				.executeDeleteWithoutDetachingEntities();
	}
}
