package com.qualerel.urlroute.listener;

import com.qualerel.urlroute.core.args.EventArgs;

/**
 * 路由过程中的监听器
 */
public interface RouteListener {
	/**
	 * 当路由过程中出现的需要捕获并处理的消息
	 *
	 * @param args    路由桥当前被调用上下文的相关参数
	 * @param message 路由桥捕获的消息
	 */
	void onMessage(EventArgs args, String message);
}
