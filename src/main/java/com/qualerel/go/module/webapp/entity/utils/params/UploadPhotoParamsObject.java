/*
 * Request parameters for picking and uploading photos, with every option kept as a string: maximum
 * and minimum image counts, upload method, whether to send to the server and a business tag, plus
 * the nested getDataParams object.
 */
package com.qualerel.go.module.webapp.entity.utils.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

/**
 * 上传图片请求对象
 */
public class UploadPhotoParamsObject extends BaseParamsObject {
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String TYPE_THREE = "3";

    public String imgCount; // 最多可上传数
    public String minImgCount; // 最少张数
    public String uploadType; // 上传方式
    public String upToServer; // 是否上传到服务器
    public String projectTag; // 业务线标志
    public UploadPhotoTypeThreeParamsObject getDataParams; // getDataParams参数
}
