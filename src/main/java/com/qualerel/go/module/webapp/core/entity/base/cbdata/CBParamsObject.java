package com.qualerel.go.module.webapp.core.entity.base.cbdata;

/**
 * 数据对象
 * 
 */
public class CBParamsObject {

	/** 是否终止（1-->终止，0 -->不终止） */
	public String isStop;
	
	/** 对应头部定义的 Tagname */
	public String tagname;
	
	/** 回调数据 */
	public String CBData;
	
	
}
