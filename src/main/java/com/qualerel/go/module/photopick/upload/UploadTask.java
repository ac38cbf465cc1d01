/*
 * Posted on EventBus; UploadManager queues it and uploads requestKey under uploadKey.
 */
package com.qualerel.go.module.photopick.upload;

import com.qualerel.netframe.NetRequest;

public class UploadTask {

    public NetRequest requestKey;
    public String uploadKey;
    public int totalCount;

}
