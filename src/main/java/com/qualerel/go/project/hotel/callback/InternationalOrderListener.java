/*
 * Hooks for building an international hotel order: a prepare step, a full reset, and conversion of
 * an info collection into an order detail object.
 */
package com.qualerel.go.project.hotel.callback;

import com.qualerel.go.project.hotel.entity.obj.InternationalHotelInfoCollection;
import com.qualerel.go.project.hotel.orderbusiness.InternationalOrderHotelDetail;

public interface InternationalOrderListener {

    /**
     * 准备开始生成订单
     */
    public void onPrepare();

    /**
     * 重置所有
     */
    public void onReset();

    /**
     * 根据子项获取订单信息
     *
     * @param collection
     */
    public InternationalOrderHotelDetail toOrderDetail(InternationalHotelInfoCollection collection);
}
