/*
 * Defines the callbacks OrderDetailPresenter drives: show methods take data or message text, and
 * the on methods report the outcome of a detail load, a rebooking confirmation or a refund.
 */
package com.qualerel.go.project.train.ui.activity.order.b;

import com.qualerel.go.project.train.entity.obj.OrderDetailObj;
import com.qualerel.go.project.train.entity.res.TrainCheckChangeResBody;
import com.qualerel.go.project.train.frame.base.TrainView;

import java.util.List;

public interface OrderDetailView extends TrainView {
    void showOrderDetail(OrderDetailObj orderDetailObj);

    void showCheckChange(TrainCheckChangeResBody trainCheckChangeResBody);

    void showRefundInfo(Object refundInfo);
    void showCancelResult(String result);
    void showToStations(List<String> toStations);
    void showError(String message);
    void showWarning(String message);

    void onDetailLoadFailed();
    void onAlterConfirmed();
    void onRefundSuccess();
}
