/*
 * Immutable holder for the calling Context plus optional positional extras that are passed to
 * route actions.
 */
package com.qualerel.urlroute.core.args;

import android.content.Context;

import com.qualerel.urlroute.validation.Validatable;

/**
 * 事件参数
 */
public class EventArgs implements Validatable {
	private final Context context;
	private final Object[] args;

	private EventArgs(Context context, Object... args) {
		this.context = context;
		this.args = args;
	}

	public static EventArgs create(Context context, Object... args) {
		// Returns null instead of an instance without a context, so every created EventArgs passes
		// isValid.
		return context == null ? null : new EventArgs(context, args);
	}

	public Context getContext() {
		return context;
	}

	/**
	 * 获取事件参数中的额外参数,越界时返回null
	 *
	 * @param index 参数序号
	 * @return Object
	 */
	public Object getArg(int index) {
		// Example: with two extras, getArg(1) returns the second one, while getArg(2) and
		// getArg(-1) return null.
		if (args != null && index >= 0 && args.length > index) {
			return args[index];
		}

		return null;
	}

	@Override
	public boolean isValid() {
		return context != null;
	}
}
