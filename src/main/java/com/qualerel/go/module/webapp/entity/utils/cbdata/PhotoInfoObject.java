package com.qualerel.go.module.webapp.entity.utils.cbdata;

/**
 * 上传图片结果对象
 */
public class PhotoInfoObject {
    /**
     * All fields are strings; nothing here checks or converts them.
     */
    public String imageLocalPath; // 本地图片路径
    public String imageServerPath; // 服务端图片路径
    public String imageBase64; // 图片Base64
    public String latitude; // 纬度
    public String longitude; // 经度
}
