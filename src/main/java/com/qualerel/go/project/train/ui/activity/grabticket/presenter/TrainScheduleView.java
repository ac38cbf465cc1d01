package com.qualerel.go.project.train.ui.activity.grabticket.presenter;

import com.qualerel.go.project.train.entity.res.TrainScheduleResBody;
import com.qualerel.go.project.train.frame.base.TrainView;

/**
 * 选车次页的UI层接口类
 */
public interface TrainScheduleView extends TrainView {

	/**
	 * 显示车次列表
	 */
	void showTrainSchedule(TrainScheduleResBody resBody);

	/**
	 * 显示车次获取失败
	 */
	void showScheduleFailed();
}
