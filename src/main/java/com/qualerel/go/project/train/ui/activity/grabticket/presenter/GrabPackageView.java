package com.qualerel.go.project.train.ui.activity.grabticket.presenter;

import com.qualerel.go.project.train.entity.res.GrabPackageResBody;
import com.qualerel.go.project.train.frame.base.TrainView;

/**
 * 抢票回显的UI层接口类
 */
public interface GrabPackageView extends TrainView {

	/**
	 * 回显抢票包相关的信息
	 *
	 * @param resBody 数据
	 */
	void showGrabPackage(GrabPackageResBody resBody);

	/**
	 * 展示抢票包提示（成功率）
	 *
	 * @param packageTip 抢票包提示
	 */
	void showPackageTip(String packageTip);

	/**
	 * 加载失败
	 */
	void showLoadFailed();

	/**
	 * 显示消息（抢票难度）
	 *
	 * @param tip 提示信息
	 */
	void showMessage(String tip);
}
