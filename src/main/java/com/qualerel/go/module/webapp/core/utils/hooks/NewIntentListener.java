/*
 * Declares one callback that receives an Android Intent via onNewIntent.
 */
package com.qualerel.go.module.webapp.core.utils.hooks;

import android.content.Intent;

public interface NewIntentListener {
    public void onNewIntent(Intent intent);
}
