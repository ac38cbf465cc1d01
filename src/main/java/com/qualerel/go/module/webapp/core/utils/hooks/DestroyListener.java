/*
 * Declares one no-argument onDestroy callback for implementers to receive.
 */
package com.qualerel.go.module.webapp.core.utils.hooks;

public interface DestroyListener {
    public void onDestroy();
}
