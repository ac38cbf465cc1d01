/*
 * Describes one bundle location by a directory kind and an optional project id, plus the version
 * and MD5 values that go with it. The path stays null until unDeletableType resolves it under the
 * cache handler's file path and returns the same object, so construction and resolution can be
 * chained. clone copies the identity, version and MD5 data but not the path.
 */
package com.qualerel.rn.update.entity.obj;

import android.text.TextUtils;

import com.qualerel.cache.CacheHandler;
import com.qualerel.cache.CacheManager;
import com.qualerel.rn.update.ReactBundleManager;
import com.qualerel.rn.update.storage.DownTypePaths;

public class DownType implements Cloneable {

    private String mCommonVersion;
    private String mOldCommonVersion;
    private String mProjectVersion;
    private String mMD5;
    private String mJSMD5;
    private String mPath;
    private String mDir;
    private String mProjectId;
    /**
     * Only copied by clone; nothing in this class reads it otherwise.
     */
    private String mReferenceProjectId;

    /**
     * Passes an empty project id, so unDeletableType resolves to the common directory.
     */
    public DownType(String type) {
        this(type, "");
    }

    public DownType(String type, String projectId) {
        mProjectId = projectId;
        mDir = type;
    }


    /**
     * 带去版本信息
     */
    @Override
    public DownType clone() {
        // The resolved path is not copied, so the clone's getPath returns null until
        // unDeletableType is called on it.
        DownType loc = new DownType(mDir, mProjectId);
        loc.setCommonVersion(mCommonVersion);
        loc.setProjectVersion(mProjectVersion);
        loc.setOldCommonVersion(mOldCommonVersion);
        loc.setMD5(mMD5);
        loc.setJSMD5(mJSMD5);
        loc.mReferenceProjectId = mReferenceProjectId;
        return loc;
    }

    public String getCommonVersion() {
        return mCommonVersion;
    }

    public String getJSMD5() {
        return mJSMD5;
    }

    public String getMD5() {
        return mMD5;
    }

    public String getOldCommonVersion() {
        return mOldCommonVersion;
    }

    public String getPath() {
        return mPath;
    }

    public String getProjectId() {
        return mProjectId;
    }

    public String getProjectVersion() {
        return mProjectVersion;
    }

    public void setCommonVersion(String mCommonVersion) {
        this.mCommonVersion = mCommonVersion;
    }

    public void setJSMD5(String js) {
        this.mJSMD5 = js;
    }

    public void setMD5(String md5) {
        mMD5 = md5;
    }

    public void setOldCommonVersion(String mOldCommonVersion) {
        this.mOldCommonVersion = mOldCommonVersion;
    }

    public void setProjectVersion(String mProjectVersion) {
        this.mProjectVersion = mProjectVersion;
    }

    public DownType unDeletableType() {
        CacheHandler handler = CacheManager.with(ReactBundleManager.getInstance().getContext()).setPresetForever();
        // TextUtils.isEmpty is true for both null and "", so either one selects the common layout.
        // For example, dir "storage" gives the handler path plus /rn/common/storage when the
        // separator is /, while id "p1" gives /rn/project/p1/storage.
        if (TextUtils.isEmpty(mProjectId)) {
            mPath = String.format("%s%s", handler.getFilePath(), DownTypePaths.joinSegments("rn", "common", mDir));
        } else {
            mPath = String.format("%s%s", handler.getFilePath(), DownTypePaths.joinSegments("rn", "project", mProjectId, mDir));
        }
        return this;
    }
}
