/*
 * Progress of one download, written by the download thread and polled by other threads through the
 * getters.
 */
package com.qualerel.download.entity;

/**
 * 下载进度
 */
public class DownloadInfo {
    volatile long finishedLength;
    volatile long totalLength;

    public long getFinishedLength() {
        return finishedLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    /**
     * The two fields are written separately, so a concurrent reader may pair values from different
     * updates.
     */
    public void update(long finishedLength, long totalLength) {
        this.finishedLength = finishedLength;
        this.totalLength = totalLength;
    }
}
