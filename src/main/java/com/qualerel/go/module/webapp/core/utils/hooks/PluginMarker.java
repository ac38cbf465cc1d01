package com.qualerel.go.module.webapp.core.utils.hooks;

/**
 * 用于标记有插件属性的类
 */
public interface PluginMarker {
}
