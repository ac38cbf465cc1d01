/*
 * Immutable record of one byte range of a segmented download; all values are fixed at construction
 * and exposed only through getters.
 */
package com.qualerel.download.entity;

/**
 * 分段下载记录：key+id 标识一段，start~end 为字节区间，finished 为已完成字节数
 */
public class BatchInfo {
    private String key;
    private int id;
    private String url;
    private long start;
    private long end;
    private long finished;

    /**
     * Arguments are stored as given; nothing here checks that start, end and finished agree with
     * each other.
     */
    public BatchInfo(String key, int id, String url, long start, long end, long finished) {
        this.key = key;
        this.id = id;
        this.url = url;
        this.start = start;
        this.end = end;
        this.finished = finished;
    }

    public String getKey() {
        return key;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getFinished() {
        return finished;
    }
}
