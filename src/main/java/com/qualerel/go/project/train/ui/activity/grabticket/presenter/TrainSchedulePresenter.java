/*
 * Loads the train list for the train selection page through the model. It reports to the view
 * either the schedule or a single failure state. Unlike the other presenters here, success also
 * requires at least one train in the result.
 */
package com.qualerel.go.project.train.ui.activity.grabticket.presenter;

import com.qualerel.go.project.train.entity.req.TrainScheduleReqBody;
import com.qualerel.go.project.train.entity.req.model.GrabTicketModel;
import com.qualerel.go.project.train.entity.res.TrainScheduleResBody;
import com.qualerel.go.project.train.frame.base.BasePresenter;
import com.qualerel.go.project.train.frame.net.callback.TrainNetCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 选车次页的业务逻辑处理层
 */
public class TrainSchedulePresenter extends BasePresenter<GrabTicketModel, TrainScheduleView> {

	/**
	 * 查询车次列表数据
	 *
	 * @param reqBody 请求参数
	 * @return 任务Id;
	 */
	public String requestTrainSchedule(TrainScheduleReqBody reqBody) {
		return logger.send(
				model.getTrainSchedule(reqBody),
				new TrainNetCallback() {
					@Override
					public void onDataReceived(JsonResponse response, RequestInfo info) {
						String rspCode = response.getRspCode();
						// 获取预设的响应体
						TrainScheduleResBody resBody = (TrainScheduleResBody) response.getPreParseResponseBody();

						// All four conditions must hold: a parsed body, code "0000", a non-null
						// trains list and a non-empty one. An empty list is reported exactly like
						// an error.
						if (resBody != null && "0000".equals(rspCode) && resBody.trains != null && resBody.trains.size() > 0) {
							view.showTrainSchedule(resBody);
						} else {
							view.showScheduleFailed();
						}
					}

					@Override
					public void onFailure(ErrorInfo errorInfo, RequestInfo info) {
						// A network failure reaches the same failure method as a bad or empty
						// response, so the view cannot tell them apart.
						view.showScheduleFailed();
					}
				}
		);
	}
}
