/*
 * Sends an alteration submission through the model and turns the network result into one call on
 * the view, either onSubmitSuccess or onSubmitFailed. The request goes through logger.send from
 * BasePresenter, and submitAlter returns whatever that call returns.
 */
package com.qualerel.go.project.train.ui.activity.alter.presenter;

import com.qualerel.go.project.train.entity.req.AlterSubmitReqBody;
import com.qualerel.go.project.train.entity.req.model.AlterModel;
import com.qualerel.go.project.train.entity.res.AlterSubmitResBody;
import com.qualerel.go.project.train.frame.base.BasePresenter;
import com.qualerel.go.project.train.frame.net.callback.TrainNetCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class AlterSubmitPresenter extends BasePresenter<AlterModel, AlterSubmitView> {

    public String submitAlter(AlterSubmitReqBody reqBody) {
        return logger.send(this.model.alterSubmit(reqBody), new TrainNetCallback() {
            @Override
            public void onDataReceived(JsonResponse response, RequestInfo requestInfo) {
                // Success needs two checks to pass: the outer response code must be "0000" and the
                // parsed body's messageCode must be "1000". Any other messageCode is passed to the
                // view together with messageInfo.
                if ("0000".equals(response.getRspCode())) {
                    AlterSubmitResBody resBody = (AlterSubmitResBody) response.getPreParseResponseBody();
                    if (resBody != null) {
                        if ("1000".equals(resBody.messageCode)) {
                            AlterSubmitPresenter.this.view.onSubmitSuccess(resBody);
                        } else {
                            AlterSubmitPresenter.this.view.onSubmitFailed(resBody.messageCode, resBody.messageInfo);
                        }
                    } else {
                        // A "0000" response with no parsed body still counts as a failure,
                        // reported with code "-1" and fixed text.
                        AlterSubmitPresenter.this.view.onSubmitFailed("-1", "改签失败");
                    }
                } else {
                    view.onSubmitFailed(response.getRspCode(), response.getRspDesc());
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo, RequestInfo requestInfo) {
                // Transport failures also use code "-1", so by code alone the view cannot tell
                // them apart from an empty body.
                AlterSubmitPresenter.this.view.onSubmitFailed("-1", errorInfo.getDesc());
            }
        });
    }

}
