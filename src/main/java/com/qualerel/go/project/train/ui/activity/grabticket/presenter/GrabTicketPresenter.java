/*
 * Submits a grab-ticket request through the model and sorts the response into either the grab
 * result or a message for the view. It checks two codes in turn: first the outer response code,
 * then a message code inside the result.
 */
package com.qualerel.go.project.train.ui.activity.grabticket.presenter;

import com.qualerel.go.project.train.entity.req.GrabTicketReqBody;
import com.qualerel.go.project.train.entity.req.model.GrabTicketModel;
import com.qualerel.go.project.train.entity.res.GrabTicketResBody;
import com.qualerel.go.project.train.frame.base.BasePresenter;
import com.qualerel.go.project.train.frame.net.callback.TrainNetCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 抢票页的业务逻辑处理层
 */
public class GrabTicketPresenter extends BasePresenter<GrabTicketModel, GrabTicketView> {

	/**
	 * 请求抢票
	 *
	 * @param reqBody 请求参数
	 * @return 任务Id;
	 */
	public String requestGrabTicket(GrabTicketReqBody reqBody) {
		return logger.send(
				model.grabTicket(reqBody),
				new TrainNetCallback() {
					@Override
					public void onDataReceived(JsonResponse response, RequestInfo info) {
						String rspCode = response.getRspCode();
						// 获取预设的响应体
						GrabTicketResBody resBody = (GrabTicketResBody) response.getPreParseResponseBody();

						// Outer code "0000" means the call itself succeeded, and only then is the
						// inner result read.
						if ("0000".equals(rspCode)) {
							// A missing body or result under a success code gets the same generic
							// message as a network failure.
							if (resBody == null || resBody.result == null) {
								view.showMessage("抢票服务器出问题了，请稍后重试");
							} else if (resBody.result.msgCode.equals("1000")){
								view.showGrabTicket(resBody);
							}else {
								view.showMessage(resBody.result.msgInfo);
							}
						} else {
							// A non-success outer code shows the response's description text as it
							// is.
							view.showMessage(response.getRspDesc());
						}
					}

					@Override
					public void onFailure(ErrorInfo errorInfo, RequestInfo info) {
						view.showMessage("抢票服务器出问题了，请稍后重试");
					}
				}
		);
	}
}
