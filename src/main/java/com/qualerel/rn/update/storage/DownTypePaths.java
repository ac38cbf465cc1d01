/*
 * Builds DownType locations for the download, storage and back directories, and appends file names
 * to a resolved DownType path by prefixing each segment with the platform separator.
 */
package com.qualerel.rn.update.storage;

import com.qualerel.rn.update.entity.obj.DownType;

import java.io.File;

public class DownTypePaths {
    /**
     * 下载文件路径
     */
    public static DownType downloadType(String projectId) {
        return new DownType("download", projectId).unDeletableType();
    }

    /**
     * 升级配置文件
     */
    public static String configFilePath(DownType type) {
        return resolvePath(type, "config.json");
    }

    /**
     * 增量更新信息文件路径
     */
    public static String subFilePath(DownType type, String path) {
        // Example: path "bundle" under base B gives B/bundle/incrementupdateinfo.xml.
        return resolvePath(type, path, "incrementupdateinfo.xml");
    }

    /**
     * 解决路径功能
     */
    public static String resolvePath(DownType type, String... segments) {
        // The type must already be resolved; a null path makes new StringBuilder throw
        // NullPointerException.
        String basePath = type.getPath();
        return joinPathWithSegments(basePath, segments);
    }

    public static String joinPathWithSegments(String basePath, String... segments) {
        return new StringBuilder(basePath).append(joinSegments(segments)).toString();
    }

    public static String joinSegments(String... segments) {
        StringBuilder builder = new StringBuilder();
        for (String segment : segments) {
            // Every segment, including the first, gets a leading separator. So joinSegments("rn",
            // "common") gives /rn/common, and no segments gives an empty string.
            builder.append(File.separator).append(segment);
        }
        return builder.toString();
    }

    /**
     * 存储文件路径
     */
    public static DownType storageType(String projectId) {
        return new DownType("storage", projectId).unDeletableType();
    }

    /**
     * 备份文件路径
     */
    public static DownType backType(String projectId) {
        return new DownType("back", projectId).unDeletableType();
    }

    /**
     * 去掉文件扩展名
     */
    public static String stripExtension(String filePath) {
        // Cuts at the last dot anywhere in the string, so "a/b.js" gives "a/b" but "dir.v2/file"
        // gives "dir".
        return filePath.contains(".") ? filePath.substring(0, filePath.lastIndexOf(".")) : filePath;
    }
}
