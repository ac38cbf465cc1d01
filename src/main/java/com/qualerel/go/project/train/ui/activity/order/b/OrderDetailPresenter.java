/*
 * Sends order-detail, rebooking, refund and cancellation requests for one order and routes each
 * reply to an OrderDetailView. Every request method builds its call from the inherited model,
 * passes it to logger.send with an anonymous TrainNetCallback, and returns whatever logger.send
 * returns. Each callback turns a transport failure or a rejecting reply into a view message and
 * success into a view update. The success test differs per method: some check the outer rsp code,
 * some the body's MsgCode, and the two refund calls expect MsgCode "1000" rather than "0000".
 * buildRefundMessage works only on data and sends nothing.
 */
package com.qualerel.go.project.train.ui.activity.order.b;

import com.qualerel.go.project.train.entity.obj.OrderDetailObj;
import com.qualerel.go.project.train.entity.req.OrderDetailReqBody;
import com.qualerel.go.project.train.entity.req.RefundPassenger;
import com.qualerel.go.project.train.entity.req.TrainCheckChangeReqBody;
import com.qualerel.go.project.train.entity.req.TrainScheduleReqBody;
import com.qualerel.go.project.train.entity.req.model.OrderDetailModel;
import com.qualerel.go.project.train.entity.res.CancelAlterOrderResBody;
import com.qualerel.go.project.train.entity.res.CancelUnpaidOrderResBody;
import com.qualerel.go.project.train.entity.res.ConfirmAlterResBody;
import com.qualerel.go.project.train.entity.res.RefundPassengerResBody;
import com.qualerel.go.project.train.entity.res.RefundTicketResBody;
import com.qualerel.go.project.train.entity.res.TrainCheckChangeResBody;
import com.qualerel.go.project.train.entity.res.TrainScheduleResBody;
import com.qualerel.go.project.train.frame.base.BasePresenter;
import com.qualerel.go.project.train.frame.net.callback.TrainNetCallback;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.List;

public class OrderDetailPresenter extends BasePresenter<OrderDetailModel, OrderDetailView> {
    /**
     * Only an outer rsp code of "0000" shows the detail. Any other code and a transport failure
     * both end in onDetailLoadFailed, so the view cannot tell them apart. The body is not
     * null-checked, so a "0000" reply with no body passes null to showOrderDetail.
     */
    public String requestOrderDetail(OrderDetailReqBody reqBody) {
        return logger.send(model.getOrderDetail(reqBody), new TrainNetCallback() {
            @Override
            public void onFailure(ErrorInfo errorInfo, RequestInfo requestInfo) {
                view.onDetailLoadFailed();
            }

            @Override
            public void onDataReceived(JsonResponse jsonResponse, RequestInfo requestInfo) {
                if ("0000".equals(jsonResponse.getRspCode())) {
                    OrderDetailObj orderDetailObj = jsonResponse.getPreParseResponseBody();
                    view.showOrderDetail(orderDetailObj);
                } else {
                    view.onDetailLoadFailed();
                }
            }
        });
    }

    public String requestTrainCheckChange(TrainCheckChangeReqBody reqBody) {
        return logger.send(model.trainCheckChange(reqBody), new TrainNetCallback() {
            @Override
            public void onFailure(ErrorInfo errorInfo, RequestInfo requestInfo) {
                view.showWarning(errorInfo.getDesc());
            }

            @Override
            public void onDataReceived(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // Success here depends only on the body's MsgCode; the outer rsp code is not read.
                TrainCheckChangeResBody checkChangeObj = jsonResponse.getPreParseResponseBody();
                if (checkChangeObj != null) {
                    if ("0000".equals(checkChangeObj.MsgCode)) {
                        view.showCheckChange(checkChangeObj);
                    } else {
                        view.showWarning(checkChangeObj.MsgDesc);
                    }
                } else {
                    // A missing body falls back to a fixed warning, the same text
                    // requestTrainSchedule uses for every failure.
                    view.showWarning("申请改签失败，请稍后重试");
                }
            }
        });
    }

    public String requestTrainSchedule(TrainScheduleReqBody reqBody) {
        return logger.send(model.getTrainSchedule(reqBody), new TrainNetCallback() {
            @Override
            public void onFailure(ErrorInfo errorInfo, RequestInfo requestInfo) {
                view.showWarning("申请改签失败，请稍后重试");
            }

            @Override
            public void onDataReceived(JsonResponse jsonResponse, RequestInfo requestInfo) {
                String rspCode = jsonResponse.getRspCode();
                TrainScheduleResBody resBody = jsonResponse.getPreParseResponseBody();
                // All three conditions must hold. An empty but non-null toStations list still
                // counts as success and is passed on.
                if (resBody != null && "0000".equals(rspCode) && resBody.toStations != null) {
                    view.showToStations(resBody.toStations);
                } else {
                    view.showWarning("申请改签失败，请稍后重试");
                }
            }
        });
    }

    /**
     * The fee and the price are both summed over all passengers. For example, fees "5" and "3" with
     * ShouldRefund "100" and "95" give fee 8.0 and price 195.0. An empty list gives 0.0 for both. A
     * non-numeric field throws NumberFormatException.
     */
    public String buildRefundMessage(RefundPassengerResBody refundPassenger) {
        float retirePrice = 0;
        float retireFee = 0;
        // The list is iterated without a null check, so a null PassengerList throws
        // NullPointerException.
        for (RefundPassenger per : refundPassenger.PassengerList) {
            retireFee = retireFee + Float.parseFloat(per.RefundFee);
            retirePrice = retirePrice + Float.parseFloat(per.ShouldRefund);
        }
        String retirePriceStr = "应退票款¥" + retirePrice + ",";
        String retireFeeStr = "退票手续费¥" + retireFee + "，";
        return retirePriceStr + retireFeeStr
                + "手续费以铁路部门实际收取为准。退票金额将在1-7个工作日内原路退回，是否继续退票？";
    }

    public String requestConfirmAlter(String orderSerial, String mobile) {
        return logger.send(model.confirmAlter(orderSerial, mobile), new TrainNetCallback() {
            @Override
            public void onFailure(ErrorInfo errorInfo, RequestInfo requestInfo) {
                view.showError(errorInfo.getDesc());
            }

            @Override
            public void onDataReceived(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // The body is read before the codes are checked and is dereferenced only when the
                // rsp code is "0000". A "0000" reply with a null body therefore throws
                // NullPointerException.
                ConfirmAlterResBody confirmAlter = jsonResponse.getPreParseResponseBody();
                // Only when both codes are "0000" does the view hear anything. Any other
                // combination ends the callback with no view call.
                if ("0000".equals(jsonResponse.getRspCode()) &&
                        "0000".equals(confirmAlter.MsgCode)) {
                    view.onAlterConfirmed();
                }
            }
        });
    }

    public String requestCancelUnpaidOrder(String orderSerial, String orderType, String mobile) {
        return logger.send(model.cancelUnpaidOrder(orderSerial, orderType, mobile), new TrainNetCallback() {
            @Override
            public void onFailure(ErrorInfo errorInfo, RequestInfo requestInfo) {
                view.showError(errorInfo.getDesc());
            }

            @Override
            public void onDataReceived(JsonResponse jsonResponse, RequestInfo requestInfo) {
                // Any non-null body is treated as a result, whatever its codes, and its
                // cancelResult text is shown. Only a missing body falls back to the outer rsp
                // description.
                CancelUnpaidOrderResBody cancelUnpaidOrderResBody = jsonResponse.getPreParseResponseBody();
                if (cancelUnpaidOrderResBody != null) {
                    view.showCancelResult(cancelUnpaidOrderResBody.cancelResult);
                } else {
                    view.showError(jsonResponse.getRspDesc());
                }
            }
        });
    }

    public String requestReturnTicket(String orderSerial, String orderType, String reason, String passengerSeq) {
        return logger.send(model.returnTicket(orderSerial, orderType, reason, passengerSeq), new TrainNetCallback() {
            @Override
            public void onFailure(ErrorInfo errorInfo, RequestInfo requestInfo) {
                view.showError(errorInfo.getDesc());
            }

            @Override
            public void onDataReceived(JsonResponse jsonResponse, RequestInfo requestInfo) {
                RefundTicketResBody refundTicketResBody = jsonResponse.getPreParseResponseBody();
                // The refund counts as accepted only with outer code "0000" and MsgCode "1000".
                // The toast is shown before onRefundSuccess.
                if ("0000".equals(jsonResponse.getRspCode()) &&
                        refundTicketResBody != null && "1000".equals(refundTicketResBody.MsgCode)) {
                    ToastUtils.showToast("申请退票成功");
                    view.onRefundSuccess();
                } else {
                    // When there is no body, the suffix is an empty string, so only the fixed
                    // prefix is shown.
                    view.showError("退票失败" + (refundTicketResBody != null ? refundTicketResBody.MsgInfo : ""));
                }
            }
        });
    }

    public String requestCheckRefund(String orderSerial, String orderType, List<RefundPassenger> passengerList) {
        return logger.send(model.checkRefund(orderSerial, orderType, passengerList),
                new TrainNetCallback() {
                    @Override
                    public void onFailure(ErrorInfo errorInfo, RequestInfo requestInfo) {
                        view.showError(errorInfo.getDesc());
                    }

                    @Override
                    public void onDataReceived(JsonResponse jsonResponse, RequestInfo requestInfo) {
                        RefundPassengerResBody resBody = jsonResponse.getPreParseResponseBody();
                        // This uses the same "0000"/"1000" rule as requestReturnTicket. On success
                        // the whole body goes to the view, where buildRefundMessage can format its
                        // PassengerList.
                        if ("0000".equals(jsonResponse.getRspCode()) &&
                                resBody != null && "1000".equals(resBody.MsgCode)) {
                            view.showRefundInfo(resBody);
                        } else {
                            // Unlike the other methods, this rejection goes to a toast instead of
                            // the view.
                            ToastUtils.showToast("退票失败" + (resBody != null ? resBody.MsgInfo : ""));
                        }
                    }
                });
    }

    public String requestCancelAlterOrder(String orderSerial, String orderType, String mobile) {
        return logger.send(model.cancelAlterOrder(orderSerial, orderType, mobile), new TrainNetCallback() {
            @Override
            public void onFailure(ErrorInfo errorInfo, RequestInfo requestInfo) {
                view.showError(errorInfo.getDesc());
            }

            @Override
            public void onDataReceived(JsonResponse jsonResponse, RequestInfo requestInfo) {
                CancelAlterOrderResBody resBody = jsonResponse.getPreParseResponseBody();
                if (resBody != null) {
                    // MsgDesc is the shown text on both branches; only the view method differs.
                    if ("0000".equals(resBody.MsgCode)) {
                        view.showCancelResult(resBody.MsgDesc);
                    } else {
                        view.showError(resBody.MsgDesc);
                    }
                } else {
                    view.showError(jsonResponse.getRspDesc());
                }
            }
        });
    }
}
