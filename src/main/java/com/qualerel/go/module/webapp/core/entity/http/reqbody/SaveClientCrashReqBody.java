/*
 * Serializable crash report body whose fields are all strings; all are public except webSite and
 * domain.
 */
package com.qualerel.go.module.webapp.core.entity.http.reqbody;

import java.io.Serializable;

public class SaveClientCrashReqBody  implements Serializable {
	/**项目Id*/
	public String project;
	/**错误类型*/
	public String errorType;
	/**错误代码*/
	public String errorCode;
	/**错误描述*/
	public String errorDesc;
	/**错误地址*/
	public String url;
	/**项目内所在网站*/
	private String webSite;
	/**项目内所在网站域名*/
	private String domain;
	
}
