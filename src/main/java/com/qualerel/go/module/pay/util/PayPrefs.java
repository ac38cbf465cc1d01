/*
 * Opens the pay_sp preference store, where PayUtils records the last payment way.
 */
package com.qualerel.go.module.pay.util;

import android.content.Context;
import com.qualerel.utils.storage.PrefsStore;

public class PayPrefs {
	public static PrefsStore getPrefs(Context context) {
		return PrefsStore.open(context, "pay_sp");
	}
}
