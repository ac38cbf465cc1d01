/*
 * Wraps a parsed RouteUri as a routing request. On creation it camel-cases the uri's project and
 * module, uses them to look up the matching BridgeEvent in RouteTable, and exposes that event's
 * target and interceptors. The three marker keys are put only into the bundle obtained in the
 * constructor, which the deprecated field keeps. getBundle, hasExtra and getExtra call toBundle
 * again on every access.
 */
package com.qualerel.urlroute.core.request;

import android.os.Bundle;

import com.qualerel.urlroute.core.RouteTable;
import com.qualerel.urlroute.core.RouteUri;
import com.qualerel.urlroute.parse.entity.BridgeEvent;
import com.qualerel.urlroute.parse.entity.BridgeInterceptor;
import com.qualerel.urlroute.util.CamelCaseUtils;
import com.qualerel.urlroute.validation.Validatable;
import com.qualerel.urlroute.validation.Validator;

import java.util.List;

/**
 * 桥接请求类
 */
public class RouteRequest implements Validatable {
	@Deprecated
	public final Bundle bundle;

	private final RouteUri request;
	private final BridgeEvent event;

	private RouteRequest(RouteUri request) {
		this.request = request;
		// Example: project "user_center" becomes "userCenter". The camel-cased names serve both as
		// lookup keys and as the stored extra values.
		String project = CamelCaseUtils.toCamelCase(request.getProject());
		String module = CamelCaseUtils.toCamelCase(request.getModule());
		Bundle bundle = request.toBundle();
		bundle.putString("urlBridgeProject", project);
		bundle.putString("urlBridgeModule", module);
		bundle.putString("urlBridgeFlag", "true");
		// May be null when no rule matches; getTarget and getInterceptors then return null.
		this.event = RouteTable.getInstance().findEvent(project, module);
		this.bundle = bundle;
	}

	/**
	 * 获取桥接请求的实体
	 *
	 * @param request 具体的URL请求解析
	 */
	public static RouteRequest create(RouteUri request) {
		// Returns null when the uri fails validation, so no table lookup happens for it.
		return Validator.isAllValid(request) ? new RouteRequest(request)
				: null;
	}

	/**
	 * @return 桥接请求原始请求的请求信息对象
	 */
	public RouteUri getRequest() {
		return request;
	}

	/**
	 * @param key extra的键
	 * @return 是否带有对应的extra
	 */
	public boolean hasExtra(String key) {
		return getBundle().containsKey(key);
	}

	/**
	 * @return 获取该请求中的Bundle
	 */
	public Bundle getBundle() {
		return request.toBundle();
	}

	/**
	 * @param key extra的键
	 * @return 桥接中对应key的extra
	 */
	public String getExtra(String key) {
		return getBundle().getString(key);
	}

	/**
	 * @return 获取桥接过程中所需的事件实体，将以此为线索进行派发
	 */
	public BridgeEvent getEvent() {
		return event;
	}

	/**
	 * @return 获取桥接的目标，前提是{@link #getEvent()}不为null
	 */
	public String getTarget() {
		return event != null ? event.getActionTarget() : null;
	}

	/**
	 * @return 获取桥接过程中所需的拦截链实体，前提是{@link #getEvent()}不为null
	 */
	public List<BridgeInterceptor> getInterceptors() {
		return event != null ? event.getInterceptorList() : null;
	}

	@Override
	public boolean isValid() {
		return Validator.isAllValid(event);
	}

}
