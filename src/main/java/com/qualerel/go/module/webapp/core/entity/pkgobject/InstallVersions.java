/*
 * Keeps per-project package state in memory: installed and downloaded version strings, next-check
 * times, recently clicked projects, and versions whose patch failed. The version and time
 * accessors call checkPath first, which empties those maps when a non-empty directory differs from
 * the stored one or while no app version is recorded. Two algorithm codes, one for bsdiff/hippatch
 * and one for 7z, are mirrored into lock files by checkApplyAble, and the getters report
 * state_start while a lock file exists.
 */
package com.qualerel.go.module.webapp.core.entity.pkgobject;

import android.text.TextUtils;

import com.qualerel.cache.io.CacheFiles;
import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.core.utils.pkg.PackagePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class InstallVersions {
    /** 安装包版本 */
    private HashMap<String, String> mapApp = new HashMap<String, String>();
    /** 下载包版本 */
    private HashMap<String, String> mapDown = new HashMap<String, String>();

    /** 缓存离线包更新时间 */
    private HashMap<String, Long> mapCache = new HashMap<String, Long>();

    /** 最近访问点击记录（需求：置顶入口） */
    private ArrayList<String> clickList = new ArrayList<String>();

    /** 每次发生解压失败的包名 */
    private HashMap<String, String> mapBsPatch = new HashMap<String, String>();

    /** hippatch算法更新启动或放弃标记 */
    public static final int state_unuse = 0; // 不进行hippatch算法更新，使用bsdiff算法
    /**
     * The codes are plain ints. state_start is the only code that makes checkApplyAble create a
     * lock, and state_submit is the only stored code that stops a lock file from overriding a
     * getter.
     */
    public static final int state_suc = 1; // hippatch算法执行成功，解压成功后设置
    public static final int state_err = 2; // hippatch算法执行失败，解压失败后设置
    public static final int state_start = 3; // 启动hippatch算法更新
    public static final int state_submit = 4; // hippatch算法更新已存在锁维护后不再进
    private int iBsPatchCode = state_unuse; // 默认进行hippatch算法，服务器判断下载此算法才进入算法更新
    private int i7zCode = state_unuse; // 默认进行7z算法，服务器判断下载此算法才进入算法更新
    private int iSucCount = 0;

    /** 文件所在目录 */
    private String _filePath;
    /** app版本 */
    private String appVer;

    /**
     * Set when checkApplyAble fails to create or delete the bsdiff lock. From then on
     * getiBsPatchCode returns the stored code and ignores the lock file, and nothing here resets
     * the flag.
     */
    private boolean isBsUseFileLock = false;
    private boolean is7zUseFileLock = false;

    /**
     * 检测环境变化
     * @param currentPath 当前文件所在目录
     */
    private synchronized void checkPath(String currentPath) {
        // 文件所在目录变化，清除所有
        if (!TextUtils.isEmpty(currentPath) && (!currentPath.equals(_filePath) || TextUtils.isEmpty(appVer))) {
            // 文件目录变化，重新保存文件目录
            _filePath = currentPath;
            // 升级app，清除所有
            appVer = WebappEnvironmentHolder.getInstance().getVersion();
            // Clears both version maps, the failed-patch map and the check times, but clickList
            // survives. For example, calls with "/a" and then "/b" empty all four maps, while an
            // empty path never clears anything.
            mapBsPatch.clear();
            mapApp.clear();
            mapDown.clear();
            mapCache.clear();
        }
    }

    /**
     * 获取限制下载时间
     * @param currentPath 当前文件所在目录
     * @param projectId 项目id
     * @return
     */
    public long getCheckServerVersionTime(String currentPath, String projectId) {
        // This may wipe the maps first, so a time saved under another directory reads back as 0.
        checkPath(currentPath);
        if (mapCache != null) {
            Long lTime = mapCache.get(projectId);
            return lTime != null ? lTime : 0;
        } else {
            return 0;
        }
    }

    /**
     * 更新限制下载时间
     * @param currentPath 当前文件所在目录
     * @param projectId 项目id
     * @param timeInterval 限制下载时间
     */
    public void setCheckServerVersionTime(String currentPath, String projectId, Long timeInterval) {
        checkPath(currentPath);
        if (mapCache == null) {
            mapCache = new HashMap<String, Long>();
        }
        // HashMap accepts a null time, and getCheckServerVersionTime reads it back as 0.
        mapCache.put(projectId, timeInterval);
    }

    /**
     * 获取离线包版本号
     * @param type 安装包/下载包
     * @param currentPath 当前文件所在目录
     * @param projectId 项目id
     * @return
     */
    public String getVersion(INSTALL_TYPE type, String currentPath, String projectId) {
        checkPath(currentPath);
        // The map lookup overwrites this "", so an unknown project returns null, not an empty
        // string.
        String sVer = "";
        // 获取安装包信息
        if (INSTALL_TYPE._APP.equals(type)) {
            if (mapApp != null) {
                sVer = mapApp.get(projectId);
            }
        } else {
            if (mapDown != null) {
                sVer = mapDown.get(projectId);
            }
        }
        return sVer;
    }

    /**
     * 保存离线包版本号
     * @param type 安装包/下载包
     * @param currentPath 当前文件所在目录
     * @param projectId 项目id
     * @param version 版本号
     */
    public void setVersion(INSTALL_TYPE type, String currentPath, String projectId, String version) {
        checkPath(currentPath);
        // 获取安装包信息
        if (INSTALL_TYPE._APP.equals(type)) {
            if (mapApp == null) {
                mapApp = new HashMap<String, String>();
            }
            mapApp.put(projectId, version);
        } else {
            if (mapDown == null) {
                mapDown = new HashMap<String, String>();
            }
            mapDown.put(projectId, version);
        }
    }

    /** 安装包版本，服务器评估包版本 */
    public static enum INSTALL_TYPE {
        /** 安装包版本 */
        _APP,
        /** 下载包版本 */
        _DOWN;
    }

    /**
     * 获取点击项目
     */
    public ArrayList<String> getClickList() {
        // Returns the live list itself, so a caller's changes alter this object's history.
        return clickList;
    }

    /**
     * 保存点击项目
     * @param id 项目id
     */
    public void setClickList(String id) {
        // Keeps at most three ids, most recent first. With [a,b,c], adding d gives [d,a,b], while
        // adding b moves it to the front, giving [b,a,c].
        if (!TextUtils.isEmpty(id)) {
            if (clickList.contains(id)) {
                clickList.remove(id);
                clickList.add(0, id);
            } else {
                clickList.add(0, id);
                if (clickList.size() > 3) {
                    clickList.remove(3);
                }
            }
        }
    }

    /**
     * 添加解压错误包名
     * @param projectId 工程名
     * @param version 版本号
     */
    public void setBsPatchErr(String projectId, String version) {
        // Only one failed version is kept per project, and a later failure replaces it; an empty
        // id or version is ignored.
        if (!TextUtils.isEmpty(projectId) && !TextUtils.isEmpty(version)) {
            if (mapBsPatch == null) {
                mapBsPatch = new HashMap<String, String>();
            }
            mapBsPatch.put(projectId, version);
        }
    }

    /**
     * 判断是否可用差分包
     * @param projectId
     * @param version
     * @return
     */
    public boolean isBsPatchAble(String projectId, String version) {
        if (!TextUtils.isEmpty(projectId) && !TextUtils.isEmpty(version) && mapBsPatch != null) {
            // Patching is allowed unless this exact version was recorded as failed. With "5"
            // stored for p, asking for p "5" gives false and p "6" gives true; an empty id or
            // version gives false.
            return !version.equals(mapBsPatch.get(projectId));
        } else {
            return false;
        }
    }

    /**
     * hippatch算法更新状态
     * state_unuse=0;//不进行hippatch算法更新，使用bsdiff算法 state_suc=1;//hippatch算法执行成功，解压成功后设置 state_err=2//hippatch算法执行失败，解压失败后设置 state_start
     * =3;//启动hippatch算法更新 state_submit=4;//hippatch算法更新已存在锁维护后不再进
     */
    public int getiBsPatchCode() {
        // A lock file on disk makes this report state_start whatever code is stored, unless
        // locking failed earlier or the stored code is state_submit.
        if (!isBsUseFileLock && iBsPatchCode != state_submit
                && isLockFileExist(true)) {
            return state_start;
        }
        return iBsPatchCode;
    }

    /**
     * hippatch算法更新状态
     * state_unuse=0;//不进行hippatch算法更新，使用bsdiff算法 state_suc=1;//hippatch算法执行成功，解压成功后设置 state_err=2//hippatch算法执行失败，解压失败后设置 state_start
     * =3;//启动hippatch算法更新 state_submit=4;//hippatch算法更新已存在锁维护后不再进
     */
    public void setiBsPatchCode(int iBsPatchCode) {
        // Stores any int as given; no lock file changes until checkApplyAble runs.
        this.iBsPatchCode = iBsPatchCode;
    }

    /** 7z算法执行成功运行多少次的cout */
    public int getiSucCount() {
        return iSucCount;
    }

    /** 7z算法执行成功运行多少次的cout */
    public void setiSucCount(int iSucCount) {
        this.iSucCount = iSucCount;
    }

    private boolean isLockFileExist(boolean isbsPatch) {
        String sPath = PackagePaths.getLockFilePath(WebappEnvironmentHolder.getInstance().getApplication(), isbsPatch);
        File file = new File(sPath);
        return file != null && file.exists();
    }

    private boolean deleteLockFile(boolean isbsPatch) {
        String sPath = PackagePaths.getLockFilePath(WebappEnvironmentHolder.getInstance().getApplication(), isbsPatch);
        return CacheFiles.deleteFile(sPath);
    }

    private boolean createLockFile(boolean isbsPatch) {
        String sPath = PackagePaths.getLockFilePath(WebappEnvironmentHolder.getInstance().getApplication(), isbsPatch);
        File file = new File(sPath);
        if (file != null) {
            // The lock is a directory. mkdirs gives false when the directory already exists, and
            // checkApplyAble counts that as a failure.
            return file.mkdirs();
        }
        return false;
    }

    /**
     * 按算法状态创建或清除锁文件
     * @return 锁文件都处理成功时返回true
     */
    public boolean checkApplyAble() {
        boolean sevenZSuc = true;
        boolean bsPatchedSuc = true;
        // state_start creates the bsdiff lock, and any other code removes a lock file left on
        // disk.
        if (iBsPatchCode == state_start) {
            bsPatchedSuc = createLockFile(true);
        } else if (isLockFileExist(true)) {
            bsPatchedSuc = deleteLockFile(true);
        }

        if (i7zCode == state_start) {
            sevenZSuc = createLockFile(false);
        } else if (isLockFileExist(false)) {
            sevenZSuc = deleteLockFile(false);
        }

        // A failed create or delete makes that algorithm's getter ignore lock files for the rest
        // of this object's life.
        if (!sevenZSuc) {
            is7zUseFileLock = true;
        }

        if (!bsPatchedSuc) {
            isBsUseFileLock = true;
        }

        // True only when both algorithms' lock steps succeeded; when no step was needed, both
        // flags stay true.
        return sevenZSuc && bsPatchedSuc;
    }

    public int getI7zCode() {
        if (!is7zUseFileLock && i7zCode != state_submit
                && isLockFileExist(false)) {
            return state_start;
        }
        return i7zCode;
    }

    public void setI7zCode(int i7zCode) {
        this.i7zCode = i7zCode;
    }
}
