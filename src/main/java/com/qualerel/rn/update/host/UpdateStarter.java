package com.qualerel.rn.update.host;

import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.download.UpdateRequester;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;

/**
 * 更新接口，由实现方来启动更新
 */
public interface UpdateStarter {
	/**
	 * 开始升级入口，由实现方决定升级时机
	 * @param updater       执行更新程序
	 * @param cacheValid    本地bundle是否可用
	 * @param callBack      升级结果回调
	 * @param useCache      本地bundle是否可用
	 * @param referenceInfo 本地的ReferenceInfo数据
	 */
	void startUpdate(UpdateRequester updater, boolean cacheValid, IUpdateCallBack callBack, boolean useCache,
			ReferenceInfo referenceInfo);
}
