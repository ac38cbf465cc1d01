/*
 * Holds one album's id, name and cover path, with an image count that starts at 1, not 0, and
 * grows by one with each increaseCount call.
 */
package com.qualerel.go.module.photoup.photopick.media;

/**
 * 相册（媒体库的一个 bucket）：名称、封面和图片数
 */
public class PhotoBucket {
    public String bucketId;
    public String name;
    public String coverPath;
    public int count = 1;

    public PhotoBucket(String bucketId, String name, String coverPath) {
        this.bucketId = bucketId;
        this.name = name;
        this.coverPath = coverPath;
    }

    public void increaseCount() {
        count++;
    }
}
