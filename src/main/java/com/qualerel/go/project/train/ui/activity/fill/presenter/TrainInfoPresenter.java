/*
 * Requests train details through the model and reports to TrainInfoView either the first train in
 * the reply or a failure. Network errors and unusable replies end the same way.
 */
package com.qualerel.go.project.train.ui.activity.fill.presenter;

import com.qualerel.go.project.train.entity.req.TrainInfoReqBody;
import com.qualerel.go.project.train.entity.req.model.TrainModel;
import com.qualerel.go.project.train.entity.res.TrainInfoResBody;
import com.qualerel.go.project.train.frame.base.BasePresenter;
import com.qualerel.go.project.train.frame.net.callback.TrainNetCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public class TrainInfoPresenter extends BasePresenter<TrainModel, TrainInfoView> {

    public String queryTrainInfo(TrainInfoReqBody reqBody) {
        return logger.send(this.model.getTrainInfo(reqBody), new TrainNetCallback() {
            @Override
            public void onDataReceived(JsonResponse response, RequestInfo requestInfo) {
                TrainInfoResBody resBody = (TrainInfoResBody) response.getPreParseResponseBody();
                // Failure covers a null body, any code other than "0000", or a null or empty
                // trains list. For example, a "0000" reply with zero trains still calls
                // onTrainInfoFailed. Checking the body and list first keeps get(0) from running on
                // an empty list.
                if (resBody == null || !"0000".equals(response.getRspCode()) || resBody.trains == null || resBody.trains.size() == 0) {
                    TrainInfoPresenter.this.view.onTrainInfoFailed();
                } else {
                    // Only the first train is passed on, along with the whole body.
                    TrainInfoPresenter.this.view.onTrainInfoLoaded(resBody, resBody.trains.get(0));
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo, RequestInfo requestInfo) {
                TrainInfoPresenter.this.view.onTrainInfoFailed();
            }
        });
    }

}
