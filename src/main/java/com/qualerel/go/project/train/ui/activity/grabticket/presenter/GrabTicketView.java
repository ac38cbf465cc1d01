package com.qualerel.go.project.train.ui.activity.grabticket.presenter;

import com.qualerel.go.project.train.entity.res.GrabTicketResBody;
import com.qualerel.go.project.train.frame.base.TrainView;

/**
 * 抢票页的UI层接口类
 */
public interface GrabTicketView extends TrainView {

	/**
	 * 显示抢票信息
	 *
	 * @param resBody 数据
	 */
	void showGrabTicket(GrabTicketResBody resBody);

	/**
	 * 显示消息
	 *
	 * @param tip 提示信息
	 */
	void showMessage(String tip);
}
