/*
 * Serializable pair of version and prefix strings with fixed defaults.
 */
package com.qualerel.go.module.navigation;

import java.io.Serializable;

/**
 * 版本号、前缀配置
 */
public final class VersionConfig implements Serializable{
    public String version = "v_1006";
    public String prefix = "dl_";
}
