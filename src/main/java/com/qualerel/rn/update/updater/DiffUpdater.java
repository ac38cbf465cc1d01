/*
 * Updater for diff updates built on one common bundle rather than per-project bundles. Bundle
 * paths point to the old common version's bundle when one is known. Merges patch that bundle and
 * write the result to the new common version's bundle. saveReference adds an entry for the new
 * common version to the shared reference list under storageType(null).
 */
package com.qualerel.rn.update.updater;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.io.CacheFiles;
import com.qualerel.rn.update.exception.FileOperateException;
import com.qualerel.rn.update.diff.DiffPatcher;
import com.qualerel.rn.update.download.BundleChecker;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.entity.obj.UpgradeObject;
import com.qualerel.rn.update.storage.DownTypePaths;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DiffUpdater extends AbstractUpdater {

    /**
     * @param bundlePath
     * @param downType
     * @return 获取当前项目的真正路径，因为不确定是否有老的这个文件，所以需要检查老版本是否有这个文件，如果有就用老文件，没有就用common
     */
    @Override
    protected String resolveBundlePath(String bundlePath, DownType downType) {

        String oldCommonVersion = downType.getOldCommonVersion();

        // Only .jsbundle paths are redirected. With old version 3 and new version 4 the path
        // becomes 3.jsbundle; with no old version it becomes 4.jsbundle.
        if (bundlePath.contains(".jsbundle")) {
            if (TextUtils.isEmpty(oldCommonVersion)) {
                bundlePath = getCommonBundlePath(downType, null);
            } else {
                bundlePath = DownTypePaths.resolvePath(DownTypePaths.storageType(null), new String[]{oldCommonVersion + ".jsbundle"});
            }
        }
        return bundlePath;
    }


    /**
     * 差分更新的引用没有project存在的前提
     */
    @Override
    protected synchronized void saveReference(DownType downType) {
        Type listType = new TypeToken<List<ReferenceInfo>>() {
        }.getType();

        Gson mapper = new Gson();

        // Reads the shared JSON list and treats a null parse result as an empty list. It appends
        // an entry for the current common version, then writes the whole list back.
        String objsPath = DownTypePaths.configFilePath(DownTypePaths.storageType(null));

        String json = CacheFiles.readText(objsPath);
        List<ReferenceInfo> infos = mapper.fromJson(json, listType);

        if (infos == null) {
            infos = new ArrayList<ReferenceInfo>();
        }

        ReferenceInfo apkInfo = new ReferenceInfo();
        apkInfo.commonVersion = downType.getCommonVersion();
        apkInfo.commonPath = getCommonBundlePath(downType, null);
        apkInfo.jsMd5 = downType.getJSMD5();
        // 差量更新，默认用 -1 表示基础包
        if ("1".equals(apkInfo.commonVersion)) {
            apkInfo.projectId.add("-1");
        }

        // indexOf uses ReferenceInfo.equals, so whether an entry for the same version is added
        // again depends on the fields that method compares.
        if (infos.indexOf(apkInfo) == -1) {
            infos.add(apkInfo);
        }

        CacheFiles.writeText(objsPath, mapper.toJson(infos, listType));
    }


    @Override
    protected boolean applyOperation(UpgradeObject upgradeObject,
                                     DownType downType,
                                     String targetPath,
                                     String bundlePath) throws FileOperateException {

        // The parameter named targetPath holds the download subdirectory name, so
        // diffCacheFileName is the diff file inside the unzipped package. bundlePath is the patch
        // source chosen by resolveBundlePath. An empty or unread diff file skips the merge and
        // returns true.
        boolean isSuccess = true;

        String targetBundlePath = getCommonBundlePath(downType, null);
        String diffCacheFileName = DownTypePaths.resolvePath(DownTypePaths.downloadType(null), targetPath, upgradeObject.filePath);

        if (!TextUtils.isEmpty(CacheFiles.readText(diffCacheFileName))) {
            Object[] patch = DiffPatcher.patch(bundlePath, diffCacheFileName);

            // patch[1] holds one flag per patch; any false flag throws -2 and nothing is written.
            isSuccess = allTrue((boolean[]) patch[1]);

            if (isSuccess) {
                // The patched text always goes to the new common version's bundle, and its MD5
                // must then match (-3), with I/O errors giving -4.
                CacheFiles.writeText(targetBundlePath, patch[0].toString());
                try {
                    if (!BundleChecker.md5Matches(targetBundlePath, upgradeObject.md5)) {
                        throw new FileOperateException("文件更新失败", -3);
                    }
                } catch (IOException io) {
                    throw new FileOperateException("文件更新失败", -4);
                }
            } else {
                throw new FileOperateException("文件更新失败", -2);
            }
        }
        return isSuccess;
    }
}
