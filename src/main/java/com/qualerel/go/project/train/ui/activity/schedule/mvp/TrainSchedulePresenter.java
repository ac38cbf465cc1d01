/*
 * Sends a train schedule query and maps its outcome onto TrainScheduleView calls.
 * queryTrainSchedule returns whatever logger.send returns. A transport failure shows the error
 * code and description. A received response is sorted by its parsed body and response code into a
 * schedule, empty-result, service-busy or error screen. Both callbacks hide the loading indicator.
 */
package com.qualerel.go.project.train.ui.activity.schedule.mvp;

import com.qualerel.go.project.train.entity.req.TrainScheduleReqBody;
import com.qualerel.go.project.train.entity.req.model.TrainModel;
import com.qualerel.go.project.train.entity.res.TrainScheduleResBody;
import com.qualerel.go.project.train.frame.base.BasePresenter;
import com.qualerel.go.project.train.frame.net.callback.TrainNetCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 查询结果展示的presenter，用于进行查询请求和结果展示
 *
 */
public class TrainSchedulePresenter extends BasePresenter<TrainModel, TrainScheduleView> {

    /**
     * 发起列车时刻表查询请求
     */
    public String queryTrainSchedule(TrainScheduleReqBody request) {

        return logger.send(model.getTrainSchedule(request), new TrainNetCallback() {
            @Override
            public void onFailure(ErrorInfo errorInfo, RequestInfo requestInfo) {
                view.hideLoading();
                view.showError(errorInfo.getCode(), errorInfo.getDesc());
            }

            @Override
            public void onDataReceived(JsonResponse jsonResponse, RequestInfo requestInfo) {
                String rspCode = jsonResponse.getRspCode();
                TrainScheduleResBody scheduleResBody = (TrainScheduleResBody) jsonResponse.getPreParseResponseBody();
                // A null parsed body is reported as error -1, whatever the response code.
                if (scheduleResBody != null) {
                    if ("0000".equals(rspCode)) {
                        // Code "0000" with a null or empty train list counts as no result, not as
                        // an error.
                        if (scheduleResBody.trains != null && scheduleResBody.trains.size() > 0) {
                            view.showSchedule(scheduleResBody);
                        } else {
                            view.showNoResult();
                        }
                    } else if ("3000".equals(rspCode)) {
                        view.showServiceBusy();
                    } else {
                        // Any other code that comes with a body falls back to no result.
                        view.showNoResult();
                    }
                } else {
                    view.showError(-1, "查询失败");
                }
                // Runs after every branch above, so loading is hidden only after the result view
                // has been updated.
                view.hideLoading();
            }
        });
    }
}
