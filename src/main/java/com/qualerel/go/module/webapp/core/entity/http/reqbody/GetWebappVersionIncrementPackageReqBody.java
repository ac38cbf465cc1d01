/*
 * Plain public request fields, all strings; even the overseas flag is a string, where "1" means
 * yes.
 */
package com.qualerel.go.module.webapp.core.entity.http.reqbody;

public class GetWebappVersionIncrementPackageReqBody {
	public String projectId;
	public String dataVersion;
	
	/** 是否 在国外 ，1为 是 */
	public String isInterReq;
	
	/** 老版本城市id */
	public String selectedCityId;
	
	/** 新版本城市id */
	public String cityId;
	
	public String memberId;

}
