/*
 * Serializable request body for an image upload, holding memberId, project tag, upload type and
 * target server, plus a list of per-image entries with name, imgStream, description and extension.
 */
package com.qualerel.go.rn.entity.reqbody;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageUploadReqBody implements Serializable{
    public String memberId;
    public String projectTag;
    public String uploadType;
    public String upToServer;

    public ArrayList<UploadImageInfo> picUploadList =  new ArrayList<UploadImageInfo>();
    public static class UploadImageInfo implements Serializable{
        // 图片名
        public String imgName;
        public String imgStream;
        // 图片描述
        public String imgDesc;
        // 图片扩展名
        public String imgExt;

    }

}
