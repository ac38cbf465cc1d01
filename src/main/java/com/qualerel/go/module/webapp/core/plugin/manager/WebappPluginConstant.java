/*
 * Values a plugin returns from supportType to tell the factory whether to cache it.
 */
package com.qualerel.go.module.webapp.core.plugin.manager;

public class WebappPluginConstant {
    /**
     * 每次使用都新建实例，实例不保存
     */
    public static final int USE_TYPE_ONCE = 0;
    /**
     * 实例保存后一直复用
     */
    public static final int USE_TYPE_ALWAYS = 1;
}
