/*
 * Events of one DownloadManager download, keyed by the serial number that download returns.
 */
package com.qualerel.download;

import com.qualerel.exception.ServiceException;

/**
 * 下载监听，回调在主线程
 */
public interface DownloadListener {
    /**
     * percent is 0 whenever contentLength is not positive.
     */
    void onProgress(String serialNumber, long finishedLength, long contentLength, int percent);

    void onFinish(String serialNumber, String savePath);

    void onError(String serialNumber, ServiceException exception);

    void onCancel(String serialNumber);
}
