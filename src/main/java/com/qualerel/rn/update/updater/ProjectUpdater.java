/*
 * Updater for full project updates, where each project keeps its own bundle in its own storage
 * directory. Whether the incoming common version equals the one recorded for the project decides
 * both where .jsbundle paths resolve and how the shared reference list is edited. updateFiles
 * wraps the base version with a backup of the project's storage directory. saveReference edits the
 * shared list under storageType(null) and then rewrites the project's own config file with a
 * single entry.
 */
package com.qualerel.rn.update.updater;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.io.CacheFiles;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.exception.FileOperateException;
import com.qualerel.rn.update.diff.DiffPatcher;
import com.qualerel.rn.update.download.BundleChecker;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.entity.obj.UpgradeObject;
import com.qualerel.rn.update.storage.DownTypePaths;
import com.qualerel.rn.update.storage.ReferenceStore;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProjectUpdater extends AbstractUpdater {

    /* api获取的commonVersion 与数据中存储的commonVersion相等即是 */
    private boolean isSameVersion(DownType downType) {
        // True only when a stored reference exists with a non-empty projectVersion and its
        // commonVersion equals the incoming one; with no stored reference the result is false.
        ReferenceInfo referenceInfo = ReferenceStore.getFirstReferenceInfo(downType.getProjectId());

        String oldProjectVersion = referenceInfo != null ? referenceInfo.projectVersion : null;
        String oldCommonVersion = referenceInfo != null ? referenceInfo.commonVersion : null;

        return !TextUtils.isEmpty(oldProjectVersion) && TextUtils.equals(downType.getCommonVersion(), oldCommonVersion);
    }


    /**
     * 全量更新，需要引用关系对应，因为使用不同commonVersion的项目会存在有引用的情况出现
     * 所以在存储的时候不能简单的使用projectId，而应该使用 commonVersion+projectId
     * 如果最新的commonVersion与旧版本commonVersion相同，那么就直接更新projectVersion
     * 如果最新的commonVersion与旧版本的commonVersion不同，那么就删除旧的projectVersion
     */
    private synchronized void saveProjectReference(DownType downType) {

        boolean hasProjectId = !TextUtils.isEmpty(downType.getProjectId());

        Type listType = new TypeToken<List<ReferenceInfo>>() {
        }.getType();

        Gson mapper = new Gson();

        String objsPath = DownTypePaths.configFilePath(DownTypePaths.storageType(null));

        String json = CacheFiles.readText(objsPath);
        List<ReferenceInfo> infos = mapper.fromJson(json, listType);

        if (infos == null) {
            infos = new ArrayList<ReferenceInfo>();
        }

        // On a version change, the project is removed from its previous version's entry. Example:
        // moving project p from common 2 to 3 removes p from the 2 entry, and the code below adds
        // it to the 3 entry. With no stored reference, the old version is null.
        if (!isSameVersion(downType)) {
            // commonVersion 不同，需要删除旧projectId对应关系
            ReferenceInfo referenceInfo = ReferenceStore.getFirstReferenceInfo(downType.getProjectId());

            String oldCommonVersion = referenceInfo != null ? referenceInfo.commonVersion : null;

            // The lookup key is built from a clone, so the old version is not set on downType
            // itself.
            DownType cloneDownType = downType.clone();
            cloneDownType.setCommonVersion(oldCommonVersion);

            ReferenceInfo apkRefInfo = buildReferenceInfo(cloneDownType);
            int index = infos.indexOf(apkRefInfo);
            if (index != -1) {
                infos.get(index).projectId.remove(downType.getProjectId());
            }
        }

        // The new version's entry gets the id added without a check for an existing copy. When
        // projectId is empty, the else branch appends a new entry with no project, even if an
        // equal entry is present.
        ReferenceInfo apkRefInfo = buildReferenceInfo(downType);
        int index = infos.indexOf(apkRefInfo);
        if (index != -1 && hasProjectId) {
            infos.get(index).projectId.add(downType.getProjectId());
        } else {
            if (hasProjectId) {
                apkRefInfo.projectId.add(downType.getProjectId());
            }
            infos.add(apkRefInfo);
        }

        CacheFiles.writeText(objsPath, mapper.toJson(infos, listType));
    }

    /**
     * Builds a lookup key holding only the common version and its bundle path; indexOf matches it
     * against stored entries through ReferenceInfo.equals.
     */
    private ReferenceInfo buildReferenceInfo(DownType downType) {
        ReferenceInfo referenceInfo = new ReferenceInfo();
        referenceInfo.commonVersion = downType.getCommonVersion();
        referenceInfo.commonPath = getCommonBundlePath(downType, null);
        return referenceInfo;
    }


    /**
     * 一个projectId对应一个.jsbundle，存放在project下
     * @param downType
     */
    private synchronized void saveProjectInfo(DownType downType) {

        // Overwrites the project's config file with a one-entry list. Unlike the shared list, the
        // bundle path is resolved under the project's own storage, and jsMd5 is the value recorded
        // during updateFiles.
        String projectId = downType.getProjectId();
        boolean hasProjectId = !TextUtils.isEmpty(downType.getProjectId());

        Type listType = new TypeToken<List<ReferenceInfo>>() {
        }.getType();

        Gson mapper = new Gson();

        String objsPath = DownTypePaths.configFilePath(DownTypePaths.storageType(projectId));

        // 单个文件存储，没有读取，直接创建 List 即可
        List<ReferenceInfo> referenceInfos = new ArrayList<>();

        ReferenceInfo apkInfo = new ReferenceInfo();
        apkInfo.commonVersion = downType.getCommonVersion();
        apkInfo.commonPath = getCommonBundlePath(downType, projectId);
        apkInfo.projectVersion = downType.getProjectVersion();
        apkInfo.jsMd5 = downType.getJSMD5();

        if (hasProjectId) {
            apkInfo.projectId.add(downType.getProjectId());
        }

        referenceInfos.add(apkInfo);

        CacheFiles.writeText(objsPath, mapper.toJson(referenceInfos, listType));
    }


    @Override
    protected String resolveBundlePath(String bundlePath, DownType downType) {

        // With the same common version, .jsbundle paths become <projectId>.jsbundle in the
        // project's storage; otherwise they become the new common bundle. Other paths pass through
        // unchanged. isSameVersion queries ReferenceStore on every call.
        String projectId = downType.getProjectId();
        boolean isSame = isSameVersion(downType);

        if (bundlePath.contains(".jsbundle")) {
            if (isSame) {
                bundlePath = DownTypePaths.resolvePath(DownTypePaths.storageType(projectId), new String[]{projectId + ".jsbundle"});
            } else {
                bundlePath = getCommonBundlePath(downType, null);
            }
        }
        return bundlePath;
    }

    @Override
    protected synchronized void saveReference(DownType downType) {
        // saveProjectReference runs first, so its isSameVersion check happens before
        // saveProjectInfo rewrites the project's config file.
        saveProjectReference(downType);
        saveProjectInfo(downType);
    }


    @Override
    protected boolean applyOperation(UpgradeObject upgradeObject,
                                     DownType downType,
                                     String targetPath,
                                     String bundlePath) throws FileOperateException {
        // The patched text goes to <projectId>.jsbundle in the project's storage, and the diff
        // file is read from the project's download directory. An empty diff returns true; failed
        // patches give -2, an MD5 mismatch -3 and I/O errors -4.
        boolean isSuccess = true;

        // 每个 projectId 独立目录
        String targetBundlePath = DownTypePaths.resolvePath(DownTypePaths.storageType(downType.getProjectId()), new String[]{downType.getProjectId() + ".jsbundle"});
        String diffCacheFileName = DownTypePaths.resolvePath(DownTypePaths.downloadType(downType.getProjectId()),
                targetPath, upgradeObject.filePath);

        if (!TextUtils.isEmpty(CacheFiles.readText(diffCacheFileName))) {
            Object[] patch = DiffPatcher.patch(bundlePath, diffCacheFileName);

            isSuccess = allTrue((boolean[]) patch[1]);

            if (isSuccess) {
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


    @Override
    protected boolean updateFiles(String targetDirName
            , DownType downType
            , IUpdateCallBack callBack
            , String projectId
            , List<UpgradeObject> upgradeObjects) throws FileOperateException {

        // 备份
        String backupDir = DownTypePaths.resolvePath(DownTypePaths.storageType(projectId));
        // The whole storage directory is copied to the backup location before any operation, but
        // only if it exists.
        String dbBackup = DownTypePaths.resolvePath(DownTypePaths.backType(projectId));
        try {
            File backup = new File(backupDir);
            if (backup.exists())
                CacheFiles.copyDirectory(backup, new File(dbBackup));
        } catch (IOException e) {
            throw new FileOperateException(e.getMessage(), -4);
        }

        // If the base method throws, control leaves here before any restore and before the backup
        // is deleted, so the backup directory stays in place.
        boolean isSuccess = super.updateFiles(targetDirName, downType, callBack, projectId, upgradeObjects);

        // 失败时还原
        if (!isSuccess) {
            // Storage is deleted before the backup is copied back, so files written by the failed
            // run do not remain.
            CacheFiles.deleteFile(backupDir);
            try {
                File backup = new File(dbBackup);
                if (backup.exists())
                    CacheFiles.copyDirectory(backup, new File(backupDir));
            } catch (IOException e) {
                throw new FileOperateException(e.getMessage(), -4);
            }
        }

        // After a normal return, the backup is removed whether or not a restore happened.
        CacheFiles.deleteFile(dbBackup);

        return isSuccess;
    }
}
