/*
 * Adapts DownloadManager's listener to the simpler DownloadCallback: progress events are dropped,
 * and each remaining event is reported with the request's URL instead of the serial number.
 */
package com.qualerel.download;

import com.qualerel.exception.ServiceException;

/**
 * 以 DownloadCallback 形式使用 DownloadManager
 */
public class Downloader {
    private static final Downloader instance = new Downloader();

    public static Downloader getInstance() {
        return instance;
    }

    public void download(final FileRequest request, final DownloadCallback callback) {
        // Called synchronously before the download is queued, so it runs on the caller's thread,
        // while the other callbacks arrive later on the main thread.
        callback.onStart(request.getUrl());
        DownloadManager.getInstance().download(request, new DownloadListener() {
            @Override
            public void onProgress(String serialNumber, long finishedLength, long contentLength, int percent) {
            }

            @Override
            public void onFinish(String serialNumber, String savePath) {
                callback.onSuccess(savePath, request.getUrl());
            }

            @Override
            public void onError(String serialNumber, ServiceException exception) {
                callback.onFailed(request.getUrl(), exception);
            }

            @Override
            public void onCancel(String serialNumber) {
                callback.onCancel(request.getUrl());
            }
        });
    }
}
