/*
 * Pairs a search type string with the GetDataParamsObject it goes with.
 */
package com.qualerel.go.module.webapp.core.entity.map.params;

import com.qualerel.go.module.webapp.core.entity.utils.params.GetDataParamsObject;

public class SelectCityCompletionObj {

	/** wap历史搜索关键字 */
	public String searchType;
	
	public GetDataParamsObject getDataParams;
}
