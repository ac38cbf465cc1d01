/*
 * Keeps the installed and downloaded version numbers of each web app module, its last server-check
 * time and its patch status codes in one InstallVersions object, stored as JSON under the
 * "webapp_info" preference key. getInstance builds a lazy singleton that holds a fixed table of
 * bundled module versions and an executor. checkLocalVersionAsync compares a module's bundled
 * version with its installed one on that executor, unzips the bundled zip when they differ, and
 * posts the outcome to a Handler. Every other public method loads the cached InstallVersions,
 * changes it and writes it back while holding lock, so reads and writes never interleave.
 */
package com.qualerel.go.module.webapp.core.utils.pkg;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.core.entity.pkgobject.InstallVersions;
import com.qualerel.go.module.webapp.core.entity.pkgobject.LocalPackageInfo;
import com.qualerel.go.module.webapp.core.entity.pkgobject.UnzipPackageInfo;
import com.qualerel.go.module.webapp.core.utils.ReportSender;
import com.qualerel.go.module.webapp.core.utils.prefs.AppPrefs;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.storage.PrefsStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PackageVersionManager {
    /**
     * Created once by getInstance, which also fills executor and modelVersions.
     */
    private static PackageVersionManager instance = null;
    /**
     * Cached thread pool, so each checkLocalVersionAsync call can run on its own worker thread.
     */
    private ExecutorService executor;
    /**
     * Bundled version per module key, parsed from the fixed JSON in getInstance. A missing key
     * makes checkLocalVersionAsync skip unzipping.
     */
    private HashMap<String, Object> modelVersions;
    /**
     * Package root directory, reassigned on every getInstance call. It is the base for version
     * keys and for the extracted-module existence check.
     */
    private String cacheDir;
    private String webappDir = "webapp/";
    /**
     * In-memory copy of the stored versions. It is read from preferences only the first time, and
     * every later load returns this same object.
     */
    private InstallVersions installVersions;
    /**
     * Monitor for all reads and writes of installVersions and the preference writes that follow
     * them.
     */
    private final byte[] lock = new byte[0];
    /**
     * While true, setBsPatchCode and setI7zCode write through persistVersions instead of
     * saveVersions.
     */
    private boolean deferSave = true;

    private PackageVersionManager() {
    }

    /**
     * Synchronized so that two threads cannot both see a null instance and create two managers.
     */
    public static synchronized PackageVersionManager getInstance() {
        if (instance == null) {
            instance = new PackageVersionManager();
            instance.executor = Executors.newCachedThreadPool();
            instance.modelVersions = new HashMap<String, Object>();
            instance.modelVersions = JsonUtils.getInstance().fromJson("{\"3001\":{\"version\":\"12209\"},\"3002\":{\"version\":\"12238\"},\"3003\":{\"version\":\"12345\"},\"3004\":{\"version\":\"11665\"}}", (new HashMap<String, Object>()).getClass());
        }

        // Outside the null check, so a changed package root is picked up on every call.
        instance.cacheDir = PackagePaths.getPackageRoot(WebappEnvironmentHolder.getInstance().getApplication());

        return instance;
    }

    /**
     * 给handler发消息
     */
    private void sendUnzipMessage(Handler handler, String localVersion, String modelName, boolean isLocalUnZip, int size) {
        // Empty or null becomes "0", so the receiver always gets a numeric version string.
        localVersion = TextUtils.isEmpty(localVersion) ? "0" : localVersion;
        UnzipPackageInfo unzipPackageInfo = new UnzipPackageInfo();
        unzipPackageInfo.isLocalUnZip = isLocalUnZip;
        unzipPackageInfo.modelName = modelName;
        unzipPackageInfo.localVersion = localVersion;
        unzipPackageInfo.localPackageSize = size;
        // Posts the result as message code 15 with the UnzipPackageInfo as its object; the
        // handler's thread processes it.
        handler.sendMessage(handler.obtainMessage(15, unzipPackageInfo));
    }

    /**
     * 检查本地webapp版本号，并在需要时解压本地zip包更新缓存版本号
     */
    public void checkLocalVersionAsync(final Handler handler, final String modelName) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean isLocalUnZip = false;
                LogUtils.info("wrn checkLocalWebappVersion", "start modelName=" + modelName);
                long start = SystemClock.elapsedRealtime();
                // Round-trips the map entry through JSON to turn the untyped map into a
                // LocalPackageInfo. It is null when modelName has no bundled entry.
                LocalPackageInfo localPackageInfo = JsonUtils.getInstance().fromJson(JsonUtils.getInstance().toJson(modelVersions.get(modelName)), LocalPackageInfo.class);
                String localVersionServer = "0";
                String localPackageTempVersion = "0";
                String localVersion = "0";
                int size = 0;
                InstallVersions versions;
                // Loading under the lock keeps the shared installVersions from being read while
                // another method is changing it.
                synchronized (lock) {
                    versions = loadInstallVersions();
                }
                Context appContext = WebappEnvironmentHolder.getInstance().getApplication().getApplicationContext();
                if (localPackageInfo != null) {
                    synchronized (lock) {
                        localVersion = versions.getVersion(InstallVersions.INSTALL_TYPE._APP,
                                PackagePaths.getPackageRoot(appContext), modelName);
                        localPackageTempVersion = versions.getVersion(InstallVersions.INSTALL_TYPE._DOWN,
                                PackagePaths.getPackageRoot(appContext), modelName);
                    }

                    // If the recorded version exists but the extracted directory is gone, treat
                    // the module as not installed. For example, with bundled "12209", recorded
                    // "12209" and a missing cacheDir/webapp/<model>, localVersion becomes "0" and
                    // the zip is unzipped again.
                    if (!TextUtils.isEmpty(PackagePaths.getPackageRoot(appContext))
                            && !new File(cacheDir + "/" + webappDir + modelName).exists()) {
                        localVersion = "0";
                    }

                    // Any difference triggers an unzip, whether the bundled version is older or
                    // newer, because the comparison is string equality.
                    if (!localPackageInfo.version.equals(localVersion)) {
                        // 解压zip
                        try {
                            LogUtils.info("wrn checkLocalWebappVersion", "unzip modelName=" + modelName + " time1=" + (SystemClock.elapsedRealtime() - start));
                            size = PackagePaths.unzipPackage(appContext, webappDir + modelName + ".zip", modelName);
                            localVersionServer = localPackageInfo.version;
                            // After a successful unzip, the installed and downloaded versions are
                            // both recorded as the bundled version, and that version is reported.
                            updateVersions(versions, localPackageInfo.version, localPackageInfo.version, modelName);
                            isLocalUnZip = true;
                            LogUtils.info("wrn checkLocalWebappVersion", "unzip modelName=" + modelName + " time2=" + (SystemClock.elapsedRealtime() - start));
                        } catch (Exception e) {
                            // When unzipping fails, nothing is saved and the last downloaded
                            // version is reported instead.
                            localVersionServer = localPackageTempVersion;
                        }
                    } else {
                        isLocalUnZip = false;
                        localVersionServer = localPackageTempVersion;
                    }
                } else {
                    synchronized (lock) {
                        // For a module with no bundled package, only the downloaded version is
                        // reported, and the size stays 0.
                        localVersionServer = versions.getVersion(InstallVersions.INSTALL_TYPE._DOWN, cacheDir, modelName);
                    }
                    isLocalUnZip = false;
                    size = 0;
                }
                LogUtils.info("wrn checkLocalWebappVersion", "unzip finish, modelName=" + modelName + " time=" + (SystemClock.elapsedRealtime() - start));
                sendUnzipMessage(handler, localVersionServer, modelName, isLocalUnZip, size);
                LogUtils.info("wrn checkLocalWebappVersion", "finish modelName=" + modelName + " time=" + (SystemClock.elapsedRealtime() - start));
            }
        });
    }

    /**
     * 保存机型和版本号一 一对应的版本号，保存在配置文件中
     */
    private void saveVersions(InstallVersions versions) {
        // A null argument writes nothing.
        if (versions != null) {
            PrefsStore prefs = AppPrefs.getPrefs();
            prefs.put("webapp_info", JsonUtils.getInstance().toJson(versions));
            // commit writes synchronously before returning. Callers hold lock, so the write is
            // ordered with other updates.
            prefs.commit();
        }
    }

    /**
     * 更新sharedPreference中版本号
     */
    private void updateVersions(InstallVersions versions, String localPackageVersion, String localWebappVersion, String modelName) {
        // Runs under lock even when the caller already holds it. Java monitors are reentrant, so
        // this does not deadlock.
        synchronized (lock) {
            if (versions == null)
                versions = new InstallVersions();

            // Both versions are stored under cacheDir and modelName. They are then saved together
            // in one write.
            versions.setVersion(InstallVersions.INSTALL_TYPE._APP, cacheDir, modelName, localPackageVersion);
            versions.setVersion(InstallVersions.INSTALL_TYPE._DOWN, cacheDir, modelName, localWebappVersion);

            saveVersions(versions);
        }
    }

    /**
     * 记录检查服务器版本的时间
     */
    public void markServerChecked(String modelName) {
        synchronized (lock) {
            InstallVersions versions = loadInstallVersions();

            String localWebappVersion = versions.getVersion(InstallVersions.INSTALL_TYPE._APP,
                    PackagePaths.getPackageRoot(WebappEnvironmentHolder.getInstance().getApplication().getApplicationContext()),
                    modelName);
            String localPackageVersion = versions.getVersion(InstallVersions.INSTALL_TYPE._DOWN,
                    PackagePaths.getPackageRoot(WebappEnvironmentHolder.getInstance().getApplication().getApplicationContext()),
                    modelName);
            // 当前webapp版本号和全量包最新版版本号均为空时，不保存检查服务器时间
            if (!TextUtils.isEmpty(localWebappVersion) || !TextUtils.isEmpty(localPackageVersion)) {
                versions.setCheckServerVersionTime(cacheDir, modelName, AppInfo.getInstance().getCurrentTime());
                saveVersions(versions);
            }
        }
    }

    /**
     * 更新最新版本号
     */
    public void setDownloadVersion(String modelName, String latestVersion) {
        synchronized (lock) {
            InstallVersions versions = loadInstallVersions();
            // Records the new downloaded version and stamps the check time, so isServerCheckRecent
            // returns true for the next five minutes.
            versions.setVersion(InstallVersions.INSTALL_TYPE._DOWN, cacheDir, modelName, latestVersion);
            versions.setCheckServerVersionTime(cacheDir, modelName, AppInfo.getInstance().getCurrentTime());

            saveVersions(versions);
        }
    }

    public void setClickList(String deleteModelList) {
        synchronized (lock) {
            InstallVersions versions = loadInstallVersions();
            versions.setClickList(deleteModelList);
            saveVersions(versions);
        }
    }

    /**
     * Copies into a new list, so callers never hold the list inside the cached InstallVersions.
     */
    public ArrayList<String> getClickList() {
        synchronized (lock) {
            ArrayList<String> result = new ArrayList<String>();
            InstallVersions ivs = loadInstallVersions();
            for (String t : ivs.getClickList()) {
                result.add(t);
            }
            return result;
        }
    }

    /**
     * Stores the latest patch result code. Code 1 increments the success count, and code 2 with
     * both module names records that pair as failing.
     */
    public void setBsPatchCode(String modelBefore, String modelAfter, int iCode) {
        synchronized (lock) {
            long btime = SystemClock.elapsedRealtime();
            InstallVersions versions = loadInstallVersions();
            boolean bDirect;
            // A stored code of 0 counts as the first write, and it goes through persistVersions no
            // matter what deferSave is.
            if (versions.getiBsPatchCode() == 0) {
                bDirect = true;
            } else {
                bDirect = false;
            }
            versions.setiBsPatchCode(iCode);
            if (iCode == 1) {
                versions.setiSucCount(versions.getiSucCount() + 1);
            }
            if (!TextUtils.isEmpty(modelBefore) && !TextUtils.isEmpty(modelAfter)) {
                if (iCode == 2) {
                    versions.setBsPatchErr(modelBefore, modelAfter);
                }
            }
            // persistVersions uses commit or apply depending on checkApplyAble, while saveVersions
            // always uses commit.
            if (deferSave || bDirect) {
                persistVersions(versions);
            } else {
                saveVersions(versions);
            }
            LogUtils.info("wrn newpatch", "setiBsPatchCode time=" +
                    (SystemClock.elapsedRealtime() - btime));
        }
    }

    /**
     * Same flow as setBsPatchCode but for the 7z code: there is no success counter, and the error
     * pair is still recorded through setBsPatchErr.
     */
    public void setI7zCode(String modelBefore, String modelAfter, int iCode) {
        synchronized (lock) {
            long btime = SystemClock.elapsedRealtime();
            InstallVersions versions = loadInstallVersions();
            boolean bDirect;
            if (versions.getI7zCode() == 0) {
                bDirect = true;
            } else {
                bDirect = false;
            }
            versions.setI7zCode(iCode);
            if (!TextUtils.isEmpty(modelBefore) && !TextUtils.isEmpty(modelAfter)) {
                if (iCode == 2) {
                    versions.setBsPatchErr(modelBefore, modelAfter);
                }
            }
            if (deferSave || bDirect) {
                persistVersions(versions);
            } else {
                saveVersions(versions);
            }
            LogUtils.info("wrn newpatch", "setI7zCode time=" + (SystemClock.elapsedRealtime() - btime));
        }
    }

    /**
     * Codes 0, 1 and 2 allow patching. If either module name is empty, patching is always allowed;
     * otherwise the pair must pass isBsPatchAble. Code 3 is reported once with the success count
     * and moved to 4, and the call still returns false. Codes 4 and above return false.
     */
    public boolean canApplyBsPatch(String modelBefore, String modelAfter) {
        synchronized (lock) {
            boolean canApply = false;
            InstallVersions versions = loadInstallVersions();
            int icode = versions.getiBsPatchCode();
            if (icode == 3) {
                ReportSender.reportEvent("2", "" + versions.getiSucCount());
                versions.setiBsPatchCode(4);
                saveVersions(versions);
            }
            if (icode == 0 || icode == 1 || icode == 2) {
                if (TextUtils.isEmpty(modelBefore) || TextUtils.isEmpty(modelAfter)) {
                    canApply = true;
                } else {
                    canApply = versions.isBsPatchAble(modelBefore, modelAfter);
                }
            }
            return canApply;
        }
    }

    /**
     * Same decision as canApplyBsPatch, using the 7z code and a different event id in the report.
     */
    public boolean canApply7zPatch(String modelBefore, String modelAfter) {
        synchronized (lock) {
            boolean canApply = false;
            InstallVersions versions = loadInstallVersions();
            int icode = versions.getI7zCode();
            if (icode == 3) {
                ReportSender.reportEvent("1", "" + versions.getiSucCount());
                versions.setI7zCode(4);
                saveVersions(versions);
            }
            if (icode == 0 || icode == 1 || icode == 2) {
                if (TextUtils.isEmpty(modelBefore) || TextUtils.isEmpty(modelAfter)) {
                    canApply = true;
                } else {
                    canApply = versions.isBsPatchAble(modelBefore, modelAfter);
                }
            }
            return canApply;
        }
    }

    /**
     * 应用版本是否比较满足近期检查版本
     *
     * @return true 为近期版本
     */
    public boolean isServerCheckRecent(String order) {
        synchronized (lock) {
            boolean isServerCheckRecent = false;
            // 获取上一次检查版本更新时间
            InstallVersions versions = loadInstallVersions();
            long checkTime = versions.getCheckServerVersionTime(cacheDir, order);
            // 获取现在服务器时间
            long now = AppInfo.getInstance().getCurrentTime();
            long diff = now - checkTime;
            // True only for a check strictly between 0 and 300000 ms ago. For example, a check
            // 120000 ms before now gives true. A check time equal to or later than now gives
            // false, and so does one 300000 ms or more in the past.
            if (diff > 0 && diff < 5 * 60 * 1000)
                isServerCheckRecent = true;
            return isServerCheckRecent;
        }
    }

    // 这里包含了本地文件操作
    private InstallVersions loadInstallVersions() {
        SystemClock.elapsedRealtime();
        if (installVersions == null) {
            String installVersionStr = AppPrefs.getPrefs().getString("webapp_info", "");
            if (!TextUtils.isEmpty(installVersionStr)) {
                try {
                    installVersions = JsonUtils.getInstance().fromJson(installVersionStr, InstallVersions.class);
                } catch (Exception e) {
                    installVersions = new InstallVersions();
                }
            }
        }
        // Also covers the case where nothing was stored under "webapp_info".
        if (installVersions == null)
            installVersions = new InstallVersions();

        return installVersions;
    }

    private void persistVersions(InstallVersions versions) {
        if (versions != null) {
            PrefsStore prefs = AppPrefs.getPrefs();
            prefs.put("webapp_info", JsonUtils.getInstance().toJson(versions));
            // checkApplyAble decides the write mode: commit writes synchronously, while apply is a
            // separate call that does not block on the write.
            if (versions.checkApplyAble()) {
                prefs.commit();
            } else {
                prefs.apply();
            }
        }
    }
}
