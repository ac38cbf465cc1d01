/*
 * Serializable base for callback data; every instance starts with its own success header.
 */
package com.qualerel.go.module.webapp.core.entity.base.cbdata;

import java.io.Serializable;

/**
 * 控制反转 基类
 * 
 */
public class BaseCBObject implements Serializable {
	public CBHeaderObject hyResponse = new CBHeaderObject();
}
