/*
 * Runs one downloaded update for a project. The archive's MD5 is checked and it is unzipped into a
 * download directory, the operation list is read from an XML file there, and each create, update,
 * delete or merge operation is applied to the project's storage. References are then recorded.
 * runUpdate drives these steps in that order and reports each stage and each failure to the
 * optional callback. Subclasses decide how bundle paths resolve, how merges are done and how
 * references are saved. When needUpdate is set, the unzipped directory and the archive are deleted
 * afterwards whatever the outcome.
 */
package com.qualerel.rn.update.updater;

import android.os.SystemClock;
import android.text.TextUtils;

import com.qualerel.cache.io.CacheFiles;
import com.qualerel.cache.io.ZipUtils;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.exception.FileOperateException;
import com.qualerel.rn.update.exception.Md5Exception;
import com.qualerel.rn.update.exception.UnzipException;
import com.qualerel.rn.update.exception.XmlException;
import com.qualerel.rn.update.download.BundleChecker;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.entity.obj.UpgradeObject;
import com.qualerel.rn.update.storage.DownTypePaths;
import com.qualerel.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class AbstractUpdater {

    /**
     * Collects every element named operation, matched case-insensitively, from the file
     * DownTypePaths.subFilePath gives for the download directory named dirName. Parser and I/O
     * errors are rethrown as XmlException with the original message.
     */
    private static List<UpgradeObject> parseUpgradeXml(String projectId, String dirName) throws XmlException {

        try {
            long start = SystemClock.elapsedRealtime();

            FileInputStream fis = CacheFiles.openInputStream(new File(DownTypePaths.subFilePath(DownTypePaths.downloadType(projectId), dirName)));
            List<UpgradeObject> objects = new ArrayList<UpgradeObject>();

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(fis, "UTF-8");

            int eventType = xpp.getEventType();
            // Loop through xml tree and collect all operation nodes
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (xpp.getName().equalsIgnoreCase("operation")) {
                        UpgradeObject upgradeObject = new UpgradeObject();
                        // Attributes are read by position, not by name, so each operation element
                        // must list type, md5 and filePath in that order.
                        upgradeObject.type = xpp.getAttributeValue(0);
                        upgradeObject.md5 = xpp.getAttributeValue(1);
                        upgradeObject.filePath = xpp.getAttributeValue(2);

                        objects.add(upgradeObject);
                    }
                }
                eventType = xpp.next();
            }
            LogUtils.info("Updater", "parseXml" + (SystemClock.elapsedRealtime() - start));
            return objects;
        } catch (XmlPullParserException e) {
            throw new XmlException(e.getMessage());
        } catch (IOException e) {
            throw new XmlException(e.getMessage());
        }
    }

    /* common 版本 bundle 的存储路径 */
    protected String getCommonBundlePath(DownType downType, String projectId) {
        // Builds <commonVersion>.jsbundle under the storage directory for projectId; both
        // subclasses pass null, so the result then depends only on the common version.
        return DownTypePaths.resolvePath(DownTypePaths.storageType(projectId), new String[]{downType.getCommonVersion() + ".jsbundle"});
    }

    /* 解析当前项目真正的文件路径 */
    protected abstract String resolveBundlePath(String bundlePath, DownType downType);


    /* 完成后更新文件对应关系 */
    protected abstract void saveReference(DownType downType);


    /* 解压文件
     * 解析xml
     * 操作文件
     * 保存引用关系
     */
    public synchronized void runUpdate(String downPath,
                                       String targetDirName,
                                       DownType downType,
                                       IUpdateCallBack callBack,
                                       boolean needUnzip,
                                       boolean needUpdate,
                                       String needDeleteDownPath
    ) {
        String projectId = downType.getProjectId();
        List<UpgradeObject> upgradeObjects = null;
        // Set when the MD5 check or unzip fails, so the update stage is skipped; the callback has
        // already received the error by then.
        boolean unzipFailed = false;
        // Unzip and MD5 errors go to the callback instead of being thrown. With needUnzip false,
        // the update stage works on whatever is already in targetDirName.
        if (needUnzip) {
            try {
                unzipFile(downPath, targetDirName, projectId, downType.getMD5());
                if (callBack != null) {
                    callBack.onStateChanged(IUpdateCallBack.StateType.UNZIP, downType);
                }
            } catch (UnzipException e) {
                unzipFailed = true;
                if (callBack != null) {
                    callBack.onError(IUpdateCallBack.ErrType.UNZIP, downType, e);
                }
            } catch (Md5Exception e) {
                unzipFailed = true;
                if (callBack != null) {
                    callBack.onError(IUpdateCallBack.ErrType.DOWN_MD5, downType, e);
                }
            }
        }

        if (needUpdate) {
            try {
                // 解压或校验失败时不再更新，finally 仍清理下载文件
                if (unzipFailed) return;
                // The XML must come from the unzipped directory before any file is touched, and
                // references are saved only after all operations have run.
                upgradeObjects = parseUpgradeXml(projectId, targetDirName);
                if (callBack != null) {
                    callBack.onStateChanged(IUpdateCallBack.StateType.XML, downType);
                }

                updateFiles(targetDirName, downType, callBack, projectId, upgradeObjects);
                if (callBack != null) {
                    callBack.onStateChanged(IUpdateCallBack.StateType.OPERATE_FILE, downType);
                }

                // Reached only when updateFiles did not throw, and updateFiles throws on the first
                // failed operation.
                saveReference(downType);

                LogUtils.info(getClass().getSimpleName(), Thread.currentThread().getName() + "innerUpdate end");
                if (callBack != null) {
                    // onDownloadComplete fires last, after the references are saved.
                    callBack.onDownloadComplete(downType);
                }

            } catch (XmlException e) {
                if (callBack != null) {
                    callBack.onError(IUpdateCallBack.ErrType.XML, downType, e);
                }
            } catch (FileOperateException e) {
                if (callBack != null) {
                    callBack.onError(IUpdateCallBack.ErrType.OPERATE_FILE, downType, e);
                }
            } finally {
                // Runs after success, after a caught error and after the early return on unzip
                // failure, deleting both the unzipped directory and the archive. It does not run
                // when needUpdate is false.
                long delStart = SystemClock.elapsedRealtime();
                CacheFiles.deleteFile(DownTypePaths.resolvePath(DownTypePaths.downloadType(projectId), new String[]{targetDirName}));
                CacheFiles.deleteFile(DownTypePaths.resolvePath(DownTypePaths.downloadType(projectId), new String[]{downPath}));
                LogUtils.info("Updater", "cleanFile" + (SystemClock.elapsedRealtime() - delStart));
            }
        }
    }


    /* 操作单个merge文件 */
    protected abstract boolean applyOperation(UpgradeObject upgradeObject,
                                              DownType downType,
                                              String targetPath,
                                              String bundlePath) throws FileOperateException;


    /* 解析文件操作并执行 */
    protected boolean updateFiles(String targetDirName,
                                  DownType downType,
                                  IUpdateCallBack callBack,
                                  String projectId,
                                  List<UpgradeObject> upgradeObjects) throws FileOperateException {
        // Walks the operations in list order. Each filePath is resolved twice: as a source inside
        // the unzipped download directory and as a destination inside project storage, which
        // resolveBundlePath may then redirect. The first failed operation throws code -3, and I/O
        // errors become code -4. Operations applied before a failure are not undone here.
        boolean isSuccess = true;
        long updateStart = SystemClock.elapsedRealtime();

        try {
            String downloadDir = DownTypePaths.resolvePath(DownTypePaths.downloadType(projectId), new String[]{targetDirName});
            String storageDir = DownTypePaths.resolvePath(DownTypePaths.storageType(projectId));
            for (UpgradeObject upgradeObject : upgradeObjects) {
                String srcPath = DownTypePaths.resolvePath(DownTypePaths.downloadType(projectId), targetDirName, upgradeObject.filePath);
                String storagePath = DownTypePaths.resolvePath(DownTypePaths.storageType(projectId), new String[]{upgradeObject.filePath});
                // Canonical containment check: a filePath such as ../x that leaves either
                // directory aborts with -3 before that entry touches any file.
                if (!isInsideDir(downloadDir, srcPath) || !isInsideDir(storageDir, storagePath)) {
                    throw new FileOperateException("文件更新失败", -3);
                }
                String targetPath = resolveBundlePath(storagePath,
                        downType);

                // targetDirName goes into the parameter named targetPath, and the resolved
                // destination goes into bundlePath.
                if ("Merge".equalsIgnoreCase(upgradeObject.type)) {
                    isSuccess = applyOperation(upgradeObject, downType, targetDirName, targetPath);
                } else if ("Create".equalsIgnoreCase(upgradeObject.type)) {
                    CacheFiles.copyFile(new File(srcPath), new File(targetPath));
                    // Create copies the file and then verifies the copy's MD5.
                    isSuccess = BundleChecker.md5Matches(targetPath, upgradeObject.md5);
                } else if ("Delete".equalsIgnoreCase(upgradeObject.type)) {
                    // Delete removes the file only if its current MD5 equals the expected one; any
                    // other MD5 counts as a failure.
                    isSuccess = BundleChecker.md5Matches(targetPath, upgradeObject.md5) ? CacheFiles.deleteFile(targetPath) : false;
                } else if ("Update".equalsIgnoreCase(upgradeObject.type)) {
                    // Update deletes the old file, copies in the new one and verifies its MD5.
                    CacheFiles.deleteFile(targetPath);
                    CacheFiles.copyFile(new File(srcPath), new File(targetPath));
                    isSuccess = BundleChecker.md5Matches(targetPath, upgradeObject.md5);
                }

                // A type matching none of the four does nothing and keeps the previous result. For
                // a .jsbundle destination, the entry's MD5 is recorded on downType before the
                // success check, and the subclasses later store it as jsMd5.
                if (targetPath.contains(".jsbundle")) {
                    downType.setJSMD5(upgradeObject.md5);
                }

                if (!isSuccess) {
                    throw new FileOperateException("文件更新失败", -3);
                }
            }
        } catch (IOException io) {
            throw new FileOperateException(io.getMessage(), -4);
        }
        LogUtils.info("Updater", "updateFile" + (SystemClock.elapsedRealtime() - updateStart));
        return isSuccess;
    }


    /* 解压到合适位置 */
    protected boolean unzipFile(String zipPath,
                                String targetDirName,
                                String projectId,
                                String md5) throws UnzipException, Md5Exception {
        // The MD5 check runs only when md5 is non-empty, so a null or empty md5 skips it. Both
        // names resolve under the project's download directory. A mismatch throws Md5Exception,
        // and an I/O error or a false result from ZipUtils.unzip throws UnzipException. Returning
        // true is therefore the only normal outcome.
        long zipStart = SystemClock.elapsedRealtime();
        String targetPath = DownTypePaths.resolvePath(DownTypePaths.downloadType(projectId), new String[]{targetDirName});
        String needUnzipFilePath = DownTypePaths.resolvePath(DownTypePaths.downloadType(projectId), new String[]{zipPath});

        boolean isSuccess = true;
        try {
            if(!TextUtils.isEmpty(md5)&& !BundleChecker.md5Matches(needUnzipFilePath, md5))
                throw new Md5Exception("文件更新失败");
            isSuccess = ZipUtils.unzip(new File(needUnzipFilePath), targetPath);
        } catch (IOException e) {
            throw new UnzipException(e.getMessage());
        }

        if (!isSuccess) throw new UnzipException("文件更新失败");

        LogUtils.info("Updater", "unZip" + (SystemClock.elapsedRealtime() - zipStart));
        return true;
    }


    /**
     * Canonical paths resolve .. segments and symbolic links before the comparison. The separator
     * is appended before the prefix test, so for base /data/a the path /data/ab is rejected and
     * /data/a/b is accepted; the base itself also counts as inside.
     */
    private static boolean isInsideDir(String baseDir, String path) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String child = new File(path).getCanonicalPath();
        return child.equals(base) || child.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }


    /**
     * True when every flag is true, including for an empty array; used on patchApply's per-patch
     * flags.
     */
    protected boolean allTrue(boolean[] booleans) {
        for (boolean b : booleans) {
            if (!b) return false;
        }
        return true;
    }
}
