/*
 * Receives an activity result as request code, result code and returned Intent.
 */
package com.qualerel.go.module.webapp.core.utils.hooks;

import android.content.Intent;

public interface WebappResultListener {
    void onWebappResult(int requestCode, int resultCode, Intent data);
}
