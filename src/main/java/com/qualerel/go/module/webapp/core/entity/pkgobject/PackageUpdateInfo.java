/*
 * Collects timing and outcome data for one package update and turns it into a caret-separated
 * record. getTime returns the milliseconds since the previous call, or since construction, and
 * moves the mark, so each stage is timed from the one before. toString sets updateType from the
 * enum code, stamps a cancelled stage the first time, then logs and returns the record.
 */
package com.qualerel.go.module.webapp.core.entity.pkgobject;

import android.os.SystemClock;
import android.text.TextUtils;

import com.qualerel.utils.LogUtils;

public class PackageUpdateInfo {
    public String modelName;
    public int localPackageSize;
    public String version;
    public boolean isLocalUnZip;
    public String uzType;
    public String unzipTime;
    public String zipSize;

    public String checkTime = "";

    /** 本机与服务器版本信息不一致才赋值 */
    public String serviceVersion = "";

    /** 下载全量包用的时间 */
    public String downTime = "";
    /** 下载全量包的 解压用时间 */
    public String downUnzipTime = "";

    public long lastTime = SystemClock.elapsedRealtime();
    public String getTime() {
        long nextTime = SystemClock.elapsedRealtime();
        // Example: a mark at 1000 ms and a call at 1350 ms give "350" and move the mark to 1350.
        String _t = String.valueOf(nextTime - lastTime);
        lastTime = nextTime;
        return _t;
    }
    
    public boolean bSave = false;

    /**
     * 状态
     */
    public static enum EUpdateType {
        /** 成功 */
        _success("0"),
        /** 没有找到更新包 */
        _hasntUpdate("1"),
        /** 获取更新包信息出错 */
        _getUpdateErr("2"),
        /** 下载更新包出错 */
        _downErr("3"),
        /** 取消更新 */
        _updateCancel("4"),
        /** 解压出错 */
        _unzipErr("5"),
        /** 方便一开始的时候赋值而已 */
        _downFinish("0"),
        /** 方便一开始的时候赋值而已 */
        _unzipFinish("0"),
        /** 检查下载包MD5 出错 */
        _md5CheckErr("6"),
        /** 2G 网络 不下载  不校验 */
        _2GIgnoreCheke("7"),
        /** 校验超时不继续 */
        _checkTimeOut("8"),
        /** 校验结束的全可以用 */
        _perCheckFinish("9"),
        /** 下载超时不继续,忽略校验 */
        _downTimeoutIgnoreCheck("11"),
        /** 下载 连接超时 */
        _downConnectTimeout("12");
        
        
        /**
         * Several constants share "0" with _success, so the code alone cannot tell them apart in
         * the record.
         */
        private String type;

        private EUpdateType(String type) {
            this.type = type;
        }

        public String getUpdateType() {
            return type;
        }
    }

    public EUpdateType eUpdateType = EUpdateType._success;

    public String updateType = "";

    private String splitStr = "^";

    /** 数据转换的 */
    private boolean isConvert = false;

    @Override
    public String toString() {
        updateType = eUpdateType.getUpdateType();

        // Stage detection runs only on the first toString after a cancel; later calls rebuild
        // updateType without the extra digit.
        if (eUpdateType == EUpdateType._updateCancel && !isConvert) {
            // 取消的时候需要根据时间来确定是什么在哪个节点后取消的
            isConvert = true;
            // Stages are tried in order: unzip, check, download, then download unzip, and the
            // first empty one gets the elapsed time. With unzipTime and checkTime set and downTime
            // empty, updateType becomes "43".
            if (TextUtils.isEmpty(unzipTime)) // 应该不会
            {
                unzipTime = getTime();
                updateType += "1";

            } else if (TextUtils.isEmpty(checkTime)) {
                // 更新检查阶段
                checkTime = getTime();
                updateType += "2";
            } else if (TextUtils.isEmpty(downTime)) {
                // 下载过程中
                downTime = getTime();
                updateType += "3";
            } else if (TextUtils.isEmpty(downUnzipTime)) {
                // 更新包解压 过程中
                downUnzipTime = getTime();
                updateType += "4";
            }
        }

        // Nine fields in fixed order: module, unzip, check, type, version, server version,
        // download, download unzip and zip size. A null field prints as "null", but a null or
        // empty zipSize becomes blank.
        String tempStr = modelName + splitStr + unzipTime +splitStr + checkTime +splitStr+ updateType +splitStr+ version
                +splitStr+ serviceVersion + splitStr + downTime +splitStr+ downUnzipTime +splitStr
                + (TextUtils.isEmpty(zipSize) ? "" : zipSize);
        LogUtils.info("wrn PackageUpdateInfo", tempStr);
        return tempStr;
    }
}
