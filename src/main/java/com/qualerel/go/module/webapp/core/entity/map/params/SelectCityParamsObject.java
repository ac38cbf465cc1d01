/*
 * City picker parameters on top of BaseParamsObject: tab and filter codes, a title, a prompt name,
 * a list of CityConfigObject settings and completion settings.
 */
package com.qualerel.go.module.webapp.core.entity.map.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;

public class SelectCityParamsObject extends BaseParamsObject{
	
		/** 及时 - C1    预约 - C2*/
	    public String tabType;
		/** 过滤规则: */
		public String filterType;
		/** 标题信息 */
		public String title;
		/**  特殊，国内机票的价格曲线选中城市后要提示 */
		public String sName;
		
	    public ArrayList<CityConfigObject> cityConfig;
		
	    public SelectCityCompletionObj completion;
}
