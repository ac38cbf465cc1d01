/*
 * Checks whether a locally stored bundle file for an id exists and, when an expected MD5 is
 * recorded, whether its hash matches. isBundleReady looks up the project's first recorded
 * reference and delegates to isBundleValid, which builds the "<id>.jsbundle" path under the
 * storage location chosen for that id.
 */
package com.qualerel.rn.update.download;

import android.text.TextUtils;

import com.qualerel.lib.core.encode.digest.KeyEncoder;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.storage.DownTypePaths;
import com.qualerel.rn.update.storage.ReferenceStore;

import java.io.File;
import java.io.IOException;

public class BundleChecker {
    /**
     * 验证本地缓存的指定ProjectId是否可用
     *
     * @param projectId 模块id/项目id
     * @return true 可用, false  不可用
     */
    public static boolean isBundleReady(String projectId) {
        ReferenceInfo referenceInfo = ReferenceStore.getFirstReferenceInfo(projectId);
        return isBundleValid(projectId, referenceInfo);
    }

    /**
     * 验证指定方式/工程Id是否可用
     *
     * @param id            方式
     * @param referenceInfo 预置本地解压文件版本信息
     */
    public static boolean isBundleValid(String id, ReferenceInfo referenceInfo) {
        DownType downType = DownTypePaths.storageType(id);
        String fileName = id + ".jsbundle";
        String filePath = DownTypePaths.resolvePath(downType, fileName);
        File file = new File(filePath);
        // With no reference, no file or an empty jsMd5 the result is just whether the file exists,
        // so a present file with no recorded hash counts as valid.
        if (referenceInfo == null || !file.exists() || TextUtils.isEmpty(referenceInfo.jsMd5)) {
            return file.exists();
        }
        try {
            return md5Matches(filePath, referenceInfo.jsMd5);
        } catch (IOException e) {
            // A read error while hashing counts as invalid, not as an exception to the caller.
            return false;
        }
    }

    public static boolean md5Matches(String filePath, String originMd5) throws IOException {
        //验证文件完整性md5
        String md5Code = KeyEncoder.getFileHash(filePath);
        // Letter case is ignored, and a null computed hash yields false; originMd5 must be
        // non-null, which isBundleValid ensures.
        return originMd5.equalsIgnoreCase(md5Code);
    }
}
