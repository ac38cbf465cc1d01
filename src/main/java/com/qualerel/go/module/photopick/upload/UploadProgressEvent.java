/*
 * Posted by UploadManager after each successful upload, with the counts for that key.
 */
package com.qualerel.go.module.photopick.upload;

public class UploadProgressEvent {
    public String key;
    public int total;
    public int completed;
}
