/*
 * Process-wide singleton, created lazily through the holder class, that hands a result code and
 * its parameters to one held BridgeCallback; dispatch does nothing while no callback is held.
 */
package com.qualerel.urlroute.callback;

/**
 * 桥接回调分发器
 */
@SuppressWarnings("unused")
public class CallbackDispatcher {
	private BridgeCallback callback;

	private CallbackDispatcher() {
	}

	public static CallbackDispatcher getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * 分发结果事件
	 *
	 * @param code   结果码
	 * @param params 结果携带参数
	 */
	public void dispatch(int code, BridgeCallback.Params params) {
		if (callback != null) {
			callback.onResult(code, params);
		}
	}

	private static class InstanceHolder {
		private static final CallbackDispatcher INSTANCE = new CallbackDispatcher();
	}
}
