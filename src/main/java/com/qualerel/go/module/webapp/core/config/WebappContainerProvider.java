/*
 * Supplies the view group that holds the web content and a layout id for it.
 */
package com.qualerel.go.module.webapp.core.config;

import android.view.ViewGroup;

public interface WebappContainerProvider {
    ViewGroup getContainer();
    int getLayoutId();
}
