/*
 * Holds a version string; the constructor takes a project id but keeps only the version.
 */
package com.qualerel.go.module.webapp.core.entity.pkgobject;

public class LocalPackageInfo {
    public String version;
    public LocalPackageInfo(String projectId,String version){
        this.version = version;
    }
}
