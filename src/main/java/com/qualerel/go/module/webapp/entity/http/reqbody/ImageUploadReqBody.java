/*
 * Request body for an image upload, listing the images to send along with upload settings and a
 * member id.
 */
package com.qualerel.go.module.webapp.entity.http.reqbody;

import com.qualerel.go.module.webapp.entity.http.resbody.UploadImageInfo;

import java.util.ArrayList;

public class ImageUploadReqBody {

    public String uploadType;
    public String upToServer;
    public String projectTag;
    public String memberId;
    /**
     * Starts as an empty list, so images can be appended without a null check unless the field is
     * reassigned.
     */
    public ArrayList<UploadImageInfo> picUploadList = new ArrayList<>();
}
