/*
 * Downloader callback with empty default methods, so subclasses override only the events they
 * need; onStart runs on the caller's thread.
 */
package com.qualerel.download;

import com.qualerel.exception.ServiceException;

/**
 * Downloader 的回调，按需覆写
 */
public abstract class DownloadCallback {
    public void onStart(String url) {
    }

    public void onSuccess(String result, String url) {
    }

    public void onFailed(String url, ServiceException exception) {
    }

    public void onCancel(String url) {
    }
}
