package com.qualerel.go.module.webapp.core.entity.base.cbdata;

/**
 * 所有回调对象，包含 状态对象 和 数据对象
 * 
 */
public class CBObject {
	/** 插件名 */
	public String pluginname;
	/** 对应头部定义的Tagname */
	public String tagname;
	/** 保存到Bundle里的key，值为参数对象 */
	public String cacheKey;
	/** 回调数据 */
	public CBParamsObject param;
}
