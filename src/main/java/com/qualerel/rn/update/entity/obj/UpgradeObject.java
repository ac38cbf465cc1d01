/*
 * One file operation: its type, an MD5 string and a file path.
 */
package com.qualerel.rn.update.entity.obj;

/**
 * incrementupdateinfo.xml 中的一条文件操作
 */
public class UpgradeObject {
    /* Merge, Create, Delete 或 Update */
    public String type;
    public String md5;
    public String filePath;
}
