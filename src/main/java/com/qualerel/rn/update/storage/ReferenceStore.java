/*
 * Reads the storage config.json for a project, or for the common storage when the id is null, and
 * parses it with Gson into a list of ReferenceInfo. The two reading methods are static
 * synchronized, so they serialize on the class object. getFirstReferenceInfo is not synchronized
 * itself, but it goes through the synchronized loader.
 */
package com.qualerel.rn.update.storage;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.io.CacheFiles;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.utils.CollectionUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 从存储目录的配置文件中读取引用信息
 */

public final class ReferenceStore {
    public synchronized static List<ReferenceInfo> loadReferenceInfos(String projectId) {
        Type type = new TypeToken<List<ReferenceInfo>>() {
        }.getType();
        Gson g = new Gson();
        List<ReferenceInfo> infos;
        try {
            infos = g.fromJson(CacheFiles.readText(DownTypePaths.configFilePath(DownTypePaths.storageType(projectId))), type);
        } catch (JsonSyntaxException e) {
            infos = new ArrayList<>();
        }
        return infos;
    }

    /**
     * 获取所有的公共版本号
     *
     * @return A {@link Set} of {@link String} representing all commonversion numbers in the common config file
     */
    public synchronized static Set<String> getCommonVersions() {
        Set<String> ret = new HashSet<>();

        Type type = new TypeToken<List<ReferenceInfo>>() {
        }.getType();
        Gson g = new Gson();
        // Unlike loadReferenceInfos, a JsonSyntaxException here propagates to the caller.
        List<ReferenceInfo> infos = g.fromJson(CacheFiles.readText(DownTypePaths.configFilePath(DownTypePaths.storageType(null))), type);
        for (int i = 0, length = CollectionUtils.size(infos); i < length; i++) {
            // Duplicate versions collapse in the set, and a null commonVersion is added as a null
            // element.
            ret.add(infos.get(i).commonVersion);
        }
        return ret;
    }

    /**
     * 获取第一条引用信息，没有时返回null
     */
    public static ReferenceInfo getFirstReferenceInfo(String currentVersion) {
        // The argument is passed as the project id when locating the storage config.
        List<ReferenceInfo> info = loadReferenceInfos(currentVersion);
        return CollectionUtils.size(info) >= 1 ? info.get(0) : null;
    }
}
