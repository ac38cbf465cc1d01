/*
 * Maps the action type strings used in route rules to RouteAction classes and builds a fresh
 * instance for each request by reflection. The static block fills the table once, with three fixed
 * keys.
 */
package com.qualerel.urlroute.core.action;

import com.qualerel.urlroute.core.action.impl.ActivityFinishAction;
import com.qualerel.urlroute.core.action.impl.ActivityStartAction;
import com.qualerel.urlroute.core.action.impl.ManualHandlerAction;

import java.util.HashMap;

/**
 * 路由Action注册员，服务路由器具体动作的映射分发
 */
@SuppressWarnings("unchecked")
public class ActionRegistry {
	private static final HashMap<String, Class<? extends RouteAction>> actionMap = new HashMap<>();

	static {
		actionMap.put("activity_start", ActivityStartAction.class);
		actionMap.put("activity_finish", ActivityFinishAction.class);
		actionMap.put("manual_handler", ManualHandlerAction.class);
	}

	/**
	 * 是否存在该类型的处理Action
	 *
	 * @param type 动作类型
	 * @return 是否存在
	 */
	public static boolean hasAction(String type) {
		return actionMap.containsKey(type);
	}

	/**
	 * 创建一个Action对象
	 *
	 * @param type 动作类型
	 * @return 来自注册员生产的Action对象
	 */
	public static RouteAction createAction(String type) {
		Class<? extends RouteAction> clazz = actionMap.get(type);
		RouteAction action = null;
		if (clazz != null) {
			try {
				// Uses the no-argument constructor. Any reflection failure is swallowed, so
				// callers get null both for an unknown type and for a class that cannot be
				// instantiated.
				action = clazz.newInstance();
			} catch (Exception ignored) {
			}
		}
		return action;
	}
}
