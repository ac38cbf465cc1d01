/*
 * Receives progress from WebappDownloader: stage changes as update types, a final error kind in
 * which _None means success, and free-text messages.
 */
package com.qualerel.go.module.webapp.core.utils.hooks;

import com.qualerel.go.module.webapp.core.entity.pkgobject.PackageUpdateInfo;
import com.qualerel.go.module.webapp.core.utils.pkg.WebappDownloader;

/**
 * Download feedback: the update type chosen, an error kind, or a text message.
 */
public interface WebappDownloadListener {

    public void onUpdateType(PackageUpdateInfo.EUpdateType eUpdateType);

    public void onDownloadError(WebappDownloader.DownLoadErrType downLoadErrType);

    public void onMessage(String message);
}
