/*
 * Extends the GetDataParamsObject data-fetch parameters with a list of UploadImageInfo entries
 * describing the pictures to upload.
 */
package com.qualerel.go.module.webapp.entity.utils.params;

import com.qualerel.go.module.webapp.core.entity.utils.params.GetDataParamsObject;
import com.qualerel.go.module.webapp.entity.http.resbody.UploadImageInfo;

import java.util.ArrayList;

/**
 * 上传图片TYPE3请求对象
 */
public class UploadPhotoTypeThreeParamsObject extends GetDataParamsObject {
    public ArrayList<UploadImageInfo> picUploadList; // 图片上传info
}
