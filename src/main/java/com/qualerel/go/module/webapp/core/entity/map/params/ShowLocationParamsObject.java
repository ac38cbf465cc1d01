/*
 * Map display parameters on top of BaseParamsObject; flags are strings such as isCustom "1", and
 * centerLocation gives the point to centre on.
 */
package com.qualerel.go.module.webapp.core.entity.map.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

public class ShowLocationParamsObject extends BaseParamsObject {
	/** 地图类别 */
	public String mapType;
	/** 是否显示选择框 */
	public String showSelector;
	/** 是否前置自定义定位 打开：1 */
	public String isCustom;
	/** 中心点对象 */
	public CenterLocationInfo centerLocation;
	
}
