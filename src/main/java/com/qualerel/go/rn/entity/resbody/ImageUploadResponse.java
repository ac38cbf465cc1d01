/*
 * Response body of an image upload: memberId, upload type and the list of uploaded image URL
 * objects.
 */
package com.qualerel.go.rn.entity.resbody;

import com.qualerel.go.rn.entity.obj.UploadImageObject;

import java.util.ArrayList;

public class ImageUploadResponse {
    public String memberId;
    public String uploadType;
    public ArrayList<UploadImageObject> uploadImageList =  new ArrayList<>();

}
