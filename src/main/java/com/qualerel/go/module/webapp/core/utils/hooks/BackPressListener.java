/*
 * Declares one check that reports whether a back press was consumed.
 */
package com.qualerel.go.module.webapp.core.utils.hooks;

public interface BackPressListener {
    /**
     * 判断是否需要处理返回事件
     *
     * @return 处理返回后，事件将不在向后传递
     */
    boolean isBackPressHandled();
}
