package com.qualerel.urlroute.callback;

import java.util.HashMap;

/**
 * 桥接返回回调结果约束
 */
@SuppressWarnings("unused")
public interface BridgeCallback {
	/**
	 * 桥接控制结果回调
	 *
	 * @param code   结果码
	 * @param params 结果参数
	 */
	void onResult(int code, Params params);

	class Params {
		/**
		 * A put with an existing key replaces the earlier value.
		 */
		private HashMap<String, Object> values = new HashMap<>();

		/**
		 * 设置回调键值
		 *
		 * @param key   键名
		 * @param value 键值
		 */
		public void put(String key, Object value) {
			values.put(key, value);
		}
	}
}
