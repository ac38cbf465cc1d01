/*
 * Serializable upload settings passed in from React Native: minimum and maximum image counts,
 * upload type, target server and project tag, all as strings.
 */
package com.qualerel.go.rn.entity.obj;

import java.io.Serializable;

/**
 * 上传图片请求入参obj,由RN传过来
 */

public class UploadPhotoParamsObject implements Serializable {
    // 最少张数
    public String minImgCount;
    // 最多张数
    public String imgCount;
    // 上传类别
    public String uploadType;
    // 上传到哪个服务器
    public String upToServer;
    // 项目标签
    public String projectTag;

    // 上传类别取值
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";

}
