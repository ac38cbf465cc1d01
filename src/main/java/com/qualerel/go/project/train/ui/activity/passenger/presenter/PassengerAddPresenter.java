/*
 * Sends an add-passenger request built from the given body through the inherited logger and model,
 * then turns the reply into a toast and, on one result code, a call to the view's onAddSuccess.
 * The reply is checked in two layers: the response's own code first, then the Code field of the
 * parsed body.
 */
package com.qualerel.go.project.train.ui.activity.passenger.presenter;

import com.qualerel.go.project.train.entity.req.PassengerAddReqBody;
import com.qualerel.go.project.train.entity.req.model.PassengerModel;
import com.qualerel.go.project.train.entity.res.PassengerAddResBody;
import com.qualerel.go.project.train.frame.base.BasePresenter;
import com.qualerel.go.project.train.frame.net.callback.TrainNetCallback;
import com.qualerel.go.project.train.utils.ToastUtils;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * Function : 乘客模型处理类 -- 添加乘客
 */

public class PassengerAddPresenter extends BasePresenter<PassengerModel, PassengerAddView> {
    /**
     * 添加新乘车人
     *
     * @return requestId
     */
    public String addPassenger(PassengerAddReqBody body) {
        return logger.send(model.addNewPassenger(body), new TrainNetCallback() {
            @Override
            public void onDataReceived(JsonResponse response, RequestInfo info) {
                // The parsed body is read only when the outer code is "0000"; any other outer code
                // shows a generic failure toast and leaves the view untouched.
                if ("0000".equals(response.getRspCode())) {
                    // The cast throws ClassCastException if the pre-parsed body is not a
                    // PassengerAddResBody.
                    PassengerAddResBody resBody = (PassengerAddResBody) response.getPreParseResponseBody();
                    // A null Code makes this string switch throw NullPointerException.
                    switch (resBody.Code) {
                        case "1100"://成功
                            view.onAddSuccess();
                            ToastUtils.showToast("添加成功");
                            break;
                        case "1301"://该乘客已存在,请返回上一页面直接勾选
                            ToastUtils.showToast("该乘客已存在,请返回上一页面直接勾选");
                            break;
                        case "1303"://请输入正确的证件号码
                            ToastUtils.showToast("请输入正确的证件号码");
                            break;
                        // Codes not listed above append the server's Msg after a line break,
                        // giving "添加失败" on one line and Msg below it.
                        default:
                            ToastUtils.showToast("添加失败\n" + resBody.Msg);
                            break;
                    }
                } else {
                    ToastUtils.showToast("添加失败了");
                }
            }

            // A network-level failure produces no toast and no view callback.
            @Override
            public void onFailure(ErrorInfo errInfo, RequestInfo info) {

            }
        });
    }
}
