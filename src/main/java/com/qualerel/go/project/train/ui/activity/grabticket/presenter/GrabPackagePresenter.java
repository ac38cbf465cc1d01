/*
 * Drives the grab-ticket package screen. It fetches package data through the model and reports the
 * outcome to the view, and it also turns trip details into the success-rate and difficulty strings
 * from GrabTicketCalc. The request's result reaches the view only through the callback. The two
 * show methods compute locally and call the view directly, with no link to the request.
 */
package com.qualerel.go.project.train.ui.activity.grabticket.presenter;

import com.qualerel.go.project.train.entity.req.GrabPackageReqBody;
import com.qualerel.go.project.train.entity.req.model.GrabTicketModel;
import com.qualerel.go.project.train.entity.res.GrabPackageResBody;
import com.qualerel.go.project.train.frame.base.BasePresenter;
import com.qualerel.go.project.train.frame.net.callback.TrainNetCallback;
import com.qualerel.go.project.train.ui.activity.grabticket.calc.GrabTicketCalc;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 抢票回显的业务逻辑处理层
 */
public class GrabPackagePresenter extends BasePresenter<GrabTicketModel, GrabPackageView> {

	/**
	 * 查询抢票页面数据
	 *
	 * @param reqBody 请求参数
	 * @return 任务Id;
	 */
	public String requestGrabPackage(GrabPackageReqBody reqBody) {
		// The model builds the request from reqBody, and logger.send dispatches it with the
		// callback below. Whatever send returns is passed back to the caller as the task id.
		return logger.send(
				model.getGrabPackage(reqBody),
				new TrainNetCallback() {
					@Override
					public void onDataReceived(JsonResponse response, RequestInfo info) {
						String rspCode = response.getRspCode();
						// 获取预设的响应体
						GrabPackageResBody resBody = (GrabPackageResBody) response.getPreParseResponseBody();

						// The package is shown only when the response code is "0000" and a parsed
						// body exists. Any other code or a missing body is treated like a network
						// failure.
						if (resBody != null && "0000".equals(rspCode)) {
							view.showGrabPackage(resBody);
						} else {
							view.showLoadFailed();
						}
					}

					@Override
					public void onFailure(ErrorInfo errorInfo, RequestInfo info) {
						view.showLoadFailed();
					}
				}
		);
	}

	/**
	 * 显示成功率
	 *
	 * @param packagePrice       车票总价
	 * @param fromStationName    出发站名称
	 * @param toStationName      到达站名称
	 * @param startTime          车站起始时间
	 * @param bookerCount        预订联系人数量
	 * @param passengerNameCount 乘车人数量
	 */
	public void showSuccessRate(float packagePrice, String fromStationName, String toStationName, String startTime, int bookerCount, int passengerNameCount) {
		// Computes the rate locally from the given values and hands the percentage string to the
		// package tip.
		view.showPackageTip(GrabTicketCalc.calcSuccessRate(packagePrice, fromStationName, toStationName, startTime, bookerCount, passengerNameCount));
	}

	/**
	 * 显示难度
	 *
	 * @param fromStationName 出发站名称
	 * @param toStationName   到达站名称
	 * @param startTime       车站起始时间
	 */
	public void showDifficulty(String fromStationName, String toStationName, String startTime) {
		// The difficulty label goes through the general message method rather than a dedicated
		// one.
		view.showMessage(GrabTicketCalc.getDifficulty(fromStationName, toStationName, startTime));
	}
}
