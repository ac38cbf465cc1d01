/*
 * City selection callback payload: the inherited status header, the chosen city as a map, and a
 * map of extra result data.
 */
package com.qualerel.go.module.webapp.core.entity.map.cbdata;

import com.qualerel.go.module.webapp.core.entity.base.cbdata.BaseCBObject;

import java.util.HashMap;
import java.util.Map;

public class SelectCityCBData extends BaseCBObject {
	/** 选中城市的信息 */
	public HashMap<String, Object> cityInfo;

	/** 延伸的数据（使用场景：国内机票） */
	public Map<String, Object> resultInfo;
}
