/*
 * Plain public-field holder for the update check reply: paths, new versions and MD5s for common
 * and project.
 */
package com.qualerel.rn.update.entity.resBody;

/**
 * rn更新查询响应体
 */
public class RNUpdateResBody {
    public String commonPath;
    public String commonNewVer;
    public String oldCommonRelated;
    public String commonMD5;
    public String commonRelated;
    public String projectPath;
    public String projectNewVer;
    public String projectMD5;
}
