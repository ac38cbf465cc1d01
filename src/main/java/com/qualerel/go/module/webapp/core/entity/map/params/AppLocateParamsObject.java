/*
 * Location request parameters on top of BaseParamsObject; each option is a string code, for
 * example cacheType "0" for automatic and "1" for custom.
 */
package com.qualerel.go.module.webapp.core.entity.map.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

public class AppLocateParamsObject extends BaseParamsObject {
	/** 类型 */
	public String showType;

	/** 0：表示自动定位，1：表示完成自定义定位 */
	public String cacheType;

	/** one为直接关闭，multi为点击后切换城市并关闭 */
	public String changeCallBack;

	/** 是否需要存储默认城市 存储默认城市：1 */
	public String isNeedDefault;
}
