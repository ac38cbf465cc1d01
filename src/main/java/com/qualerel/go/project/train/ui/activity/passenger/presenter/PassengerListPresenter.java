/*
 * Loads the passenger list in up to two attempts. The first sends the caller's body as given. If
 * its reply code is not "0000" or the request fails, a second attempt is sent with the body's Type
 * set to "0". The view gets onPassengerListLoaded from whichever attempt succeeds, and
 * onLoadFailed only when the second attempt also fails.
 */
package com.qualerel.go.project.train.ui.activity.passenger.presenter;

import com.qualerel.go.project.train.entity.req.PassengerListReqBody;
import com.qualerel.go.project.train.entity.req.model.PassengerModel;
import com.qualerel.go.project.train.entity.res.PassengerListResBody;
import com.qualerel.go.project.train.frame.base.BasePresenter;
import com.qualerel.go.project.train.frame.net.callback.TrainNetCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * Function : 乘车人列表类型处理
 */

public class PassengerListPresenter extends BasePresenter<PassengerModel, PassengerListView> {

    /**
     * 加载乘客列表，失败时以类型 "0" 重新加载
     */
    public String loadPassengerList(final PassengerListReqBody body) {

        // The returned id is that of the first request only; the retry's id from
        // loadPassengerListByType is dropped inside the callbacks.
        return logger.send(model.getPassengerList(body), new TrainNetCallback() {

            @Override
            public void onDataReceived(JsonResponse response, RequestInfo info) {
                if ("0000".equals(response.getRspCode())) {
                    PassengerListResBody resBody = (PassengerListResBody) response.getPreParseResponseBody();
                    view.onPassengerListLoaded(resBody);
                } else {
                    // body is final so both callbacks can pass it to the retry, which changes that
                    // same object, so the caller's body holds Type "0" afterwards.
                    loadPassengerListByType(body);
                }
            }

            @Override
            public void onFailure(ErrorInfo errInfo, RequestInfo info) {
                loadPassengerListByType(body);
            }
        });
    }

    /**
     * 以类型 "0" 加载乘客列表
     */
    private String loadPassengerListByType(PassengerListReqBody body) {
        //首次获取乘客列表失败时，以类型 "0" 重新获取乘车人列表
        body.Type = "0";
        // Type is written into the caller's body rather than a copy, so any later reuse of that
        // body sends Type "0".
        return logger.send(model.getPassengerList(body), new TrainNetCallback() {

            @Override
            public void onDataReceived(JsonResponse response, RequestInfo info) {
                if ("0000".equals(response.getRspCode())) {
                    PassengerListResBody resBody = (PassengerListResBody) response.getPreParseResponseBody();
                    view.onPassengerListLoaded(resBody);
                } else {
                    // There is no third attempt: a non-"0000" reply here or a network failure ends
                    // the sequence with onLoadFailed.
                    view.onLoadFailed();
                }
            }

            @Override
            public void onFailure(ErrorInfo errInfo, RequestInfo info) {
                view.onLoadFailed();
            }
        });
    }
}
