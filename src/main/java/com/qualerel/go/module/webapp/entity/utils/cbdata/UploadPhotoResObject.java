/*
 * Carries the list of uploaded images together with the raw text of the server's upload response.
 */
package com.qualerel.go.module.webapp.entity.utils.cbdata;

import java.util.ArrayList;

/**
 * 上传图片结果对象
 */
public class UploadPhotoResObject {
    public ArrayList<PhotoInfoObject> imageList; // 图片列表
    public String uploadRspString; // 上传服务端时的返回
}
