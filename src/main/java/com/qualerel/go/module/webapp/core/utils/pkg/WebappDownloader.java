/*
 * Downloads one offline package archive, checks it against an optional MD5, extracts it and
 * records the new version. Stage changes go straight to listener.onUpdateType from the download
 * callback. The final result goes through notifyError, which posts onDownloadError to the given
 * handler, and _None there means the package is ready. The caller and the callbacks share the
 * downloading and canceled flags: cancel silences later success or failure reports, and release
 * swaps in a listener that ignores every call.
 */
package com.qualerel.go.module.webapp.core.utils.pkg;

import android.os.Handler;
import android.text.TextUtils;

import com.qualerel.download.DownloadCallback;
import com.qualerel.download.Downloader;
import com.qualerel.download.FileRequest;
import com.qualerel.exception.ServiceException;
import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.core.entity.http.resbody.GetWebappVersionIncrementPackageResBody;
import com.qualerel.go.module.webapp.core.entity.pkgobject.PackageUpdateInfo;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappDownloadListener;
import com.qualerel.un7z.AndUn7z;
import com.qualerel.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 下载离线包并解压到 <rootDir>/<modelName>；结果在 handler 线程回调 listener，
 * 成功时以 onDownloadError(_None) 通知加载本地包
 */
public class WebappDownloader {

    public enum DownLoadErrType {
        _None, _checkVersionFail, _downloadFail, _unzipFail
    }

    private Handler handler;
    private WebappDownloadListener listener;
    /**
     * True from the start of a download until its callback finishes or cancel is called.
     */
    private boolean downloading = false;
    /**
     * Set by cancel, cleared by each new download, and checked by onSuccess and onFailed before
     * they report anything.
     */
    private boolean canceled = false;

    public WebappDownloader(Handler handler, WebappDownloadListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    /**
     * @return 包大小（服务端给出）
     */
    public String download(final GetWebappVersionIncrementPackageResBody resBody) {
        final String modelName = resBody._modelName;
        String url = resBody.filePath;
        // Without a URL or package name no download starts: _downloadFail is posted and zipSize is
        // still returned.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(modelName)) {
            notifyError(DownLoadErrType._downloadFail);
            return resBody.zipSize;
        }
        // The archive type comes from the URL with its query removed, so a path ending in .7z
        // followed by ?t=1 counts as 7z and anything else as zip. The choice is also written back
        // to resBody._uzType.
        final boolean is7z = url.split("\\?")[0].endsWith(".7z");
        resBody._uzType = is7z ? "7z" : "zip";
        final String dir = PackagePaths.getDownloadDir(WebappEnvironmentHolder.getInstance().getApplication());
        // The archive is saved as <modelName>.7z or <modelName>.zip in the download folder, so a
        // new download of the same package overwrites the old file.
        final String fileName = modelName + (is7z ? ".7z" : ".zip");
        downloading = true;
        canceled = false;
        FileRequest request = new FileRequest.Builder().url(url).dir(dir).fileName(fileName).threads(1).build();
        Downloader.getInstance().download(request, new DownloadCallback() {
            @Override
            public void onSuccess(String result, String url) {
                if (canceled) return;
                listener.onUpdateType(PackageUpdateInfo.EUpdateType._downFinish);
                File zip = new File(dir, fileName);
                // MD5 is checked only when the server sent one; a mismatch reports _md5CheckErr,
                // then _downloadFail, and skips extraction.
                if (!TextUtils.isEmpty(resBody.md5) && !PackageVerifier.verifyFile(resBody.md5, zip)) {
                    downloading = false;
                    listener.onUpdateType(PackageUpdateInfo.EUpdateType._md5CheckErr);
                    notifyError(DownLoadErrType._downloadFail);
                    return;
                }
                // Extraction runs inside the success callback, and downloading is cleared only
                // after it ends.
                boolean unzipped = unzip(zip, is7z, modelName);
                downloading = false;
                if (unzipped) {
                    // The version is recorded only after a successful extraction, so a failed
                    // unzip keeps the previously recorded version.
                    PackageVersionManager.getInstance().setDownloadVersion(modelName, resBody.dataVersion);
                    listener.onUpdateType(PackageUpdateInfo.EUpdateType._unzipFinish);
                    notifyError(DownLoadErrType._None);
                } else {
                    listener.onUpdateType(PackageUpdateInfo.EUpdateType._unzipErr);
                    notifyError(DownLoadErrType._unzipFail);
                }
            }

            @Override
            public void onFailed(String url, ServiceException exception) {
                downloading = false;
                // downloading is cleared before the canceled check, so a canceled download still
                // ends as not downloading.
                if (canceled) return;
                listener.onUpdateType(PackageUpdateInfo.EUpdateType._downErr);
                notifyError(DownLoadErrType._downloadFail);
            }

            @Override
            public void onCancel(String url) {
                // A cancel reported by the download library only clears the flag; the listener
                // hears nothing.
                downloading = false;
            }
        });
        return resBody.zipSize;
    }

    private boolean unzip(File zip, boolean is7z, String modelName) {
        // The target is <rootDir>/<modelName>, the folder pages are loaded from.
        File outDir = new File(PackagePaths.getRootDir(WebappEnvironmentHolder.getInstance().getApplication()), modelName);
        try {
            if (is7z) {
                // A 7z archive follows the same swap as PackagePaths.unzip: it is extracted into
                // <modelName>.tmp, the old folder is deleted, then the temp folder is renamed into
                // place.
                File tmpDir = new File(outDir.getParentFile(), modelName + ".tmp");
                PackagePaths.deleteDir(tmpDir);
                if (!AndUn7z.extract(zip.getAbsolutePath(), tmpDir.getAbsolutePath())) {
                    PackagePaths.deleteDir(tmpDir);
                    return false;
                }
                PackagePaths.deleteDir(outDir);
                return tmpDir.renameTo(outDir);
            }
            InputStream in = new FileInputStream(zip);
            try {
                // PackagePaths.unzip throws on failure, and the catch below turns that into false.
                PackagePaths.unzip(in, outDir);
            } finally {
                in.close();
            }
            return true;
        } catch (Throwable e) {
            LogUtils.error("webapp", "unzip err " + modelName);
            return false;
        } finally {
            // The downloaded archive is deleted in every case, whether extraction succeeds or
            // fails.
            zip.delete();
        }
    }

    private void notifyError(final DownLoadErrType errType) {
        // Posting delivers the final result on the handler's thread, whatever thread the download
        // callback ran on.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadError(errType);
            }
        });
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void cancel() {
        // Sets the flags only; any later onSuccess or onFailed for the running download then
        // returns without reporting.
        canceled = true;
        downloading = false;
    }

    public void release() {
        // Swaps in a listener that does nothing. Runnables already posted read the listener field
        // when they run, so they reach it too; the handler itself is kept.
        listener = new WebappDownloadListener() {
            @Override
            public void onUpdateType(PackageUpdateInfo.EUpdateType eUpdateType) {
            }

            @Override
            public void onDownloadError(DownLoadErrType downLoadErrType) {
            }

            @Override
            public void onMessage(String message) {
            }
        };
    }
}
