/*
 * Serializable record of a module's local package: its name, size, local version and whether it
 * was unpacked.
 */
package com.qualerel.go.module.webapp.core.entity.pkgobject;

import java.io.Serializable;

public class UnzipPackageInfo implements Serializable {
    /** 模块名字 */
    public String modelName;

    /** 包大小 */
    public int localPackageSize;

    /** 本地版本号 */
    public String localVersion;

    /** 是否解压 */
    public boolean isLocalUnZip;
}
