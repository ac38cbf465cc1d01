/*
 * Contract for a loading-page view: implementations receive the View they drive through bindView.
 */
package com.qualerel.go.module.webapp.core.controller.loadview;

import android.view.View;

/**
 * LoadView标准接口
 */
public interface LoadView {
    void bindView(View view);
}
