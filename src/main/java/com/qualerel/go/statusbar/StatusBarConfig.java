/*
 * Package-level switch: when disabled is true, applyStatusBar returns without changing the status
 * bar.
 */
package com.qualerel.go.statusbar;

public class StatusBarConfig {
    /** 是否禁用状态栏的设置方法 */
    static boolean disabled = false;
}
