/*
 * Route key for the photo picker under project "imageShow". The enum has one constant, so module()
 * always returns "photoPicker".
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

/**
 * 图片选择模块
 */
public enum ImageShowBridge implements RouteConfig {
    PHOTO_PICKER("photoPicker");

    private final String module;

    ImageShowBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "imageShow";
    }

    @Override
    public String module() {
        return module;
    }
}
