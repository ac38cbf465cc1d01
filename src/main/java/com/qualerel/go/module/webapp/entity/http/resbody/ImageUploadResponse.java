/*
 * Upload response echoing the upload type and member id, plus the list of uploaded images.
 */
package com.qualerel.go.module.webapp.entity.http.resbody;

import java.util.ArrayList;

public class ImageUploadResponse {
    public String uploadType;
    public String memberId;
    public ArrayList<UploadImage> uploadImageList = new ArrayList<>();

}
