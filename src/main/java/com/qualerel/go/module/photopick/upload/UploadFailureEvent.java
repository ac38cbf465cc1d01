/*
 * Posted by UploadManager each time a request under a key fails.
 */
package com.qualerel.go.module.photopick.upload;

import com.qualerel.netframe.NetRequest;

public class UploadFailureEvent {
    public NetRequest requestKey;
    public String key;
    public int total;
}
