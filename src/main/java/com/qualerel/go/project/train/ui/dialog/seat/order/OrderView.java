package com.qualerel.go.project.train.ui.dialog.seat.order;

import com.qualerel.go.project.train.entity.obj.OrderDetailObj;
import com.qualerel.go.project.train.frame.base.TrainView;

/**
 * 页面描述：下单视图
 */
public interface OrderView extends TrainView{
    void onOrderPlaced(OrderDetailObj objData);

    /**
     * Receives ResponseMessageKey from the booking response, used as the serial id for queue
     * polling.
     */
    void onOrderSubmitted(String SerialId);

    /**
     * placeType is the stage the answered query was sent for.
     */
    void onOrderIdReceived(String placeType, String orderId, String orderSerialId);

    void onGrabOrderDetail(OrderDetailObj orderDetailObj);

    void onOrderError(String msg);
}
