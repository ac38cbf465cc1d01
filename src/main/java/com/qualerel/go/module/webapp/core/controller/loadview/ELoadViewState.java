package com.qualerel.go.module.webapp.core.controller.loadview;

/**
 * 加载页各种状态
 * <p>
 */

public enum ELoadViewState {
    /** 隐藏 */
    Gone,

    /** 加载中状态 */
    Loading,

    /** 显示 */
    Visible,

    /** 加载出错 */
    Error,

}
