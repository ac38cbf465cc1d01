package com.qualerel.go.rn.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 上传图片返回结果
 */
public class UploadPhotoResultObject implements Serializable {
    // 图片列表
    public ArrayList<PhotoDataObject> imageList;
    // 服务器返回的响应String
    public String uploadRspString;

}
