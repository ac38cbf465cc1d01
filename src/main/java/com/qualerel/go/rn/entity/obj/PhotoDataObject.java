/*
 * Serializable holder for one photo: its coordinates, server path, local path and base64 image
 * data, all kept as strings.
 */
package com.qualerel.go.rn.entity.obj;

import java.io.Serializable;

public class PhotoDataObject implements Serializable {
    // 经度
    public String longitude;
    // 纬度
    public String latitude;
    // 图片服务器路径
    public String imageServerPath;
    // 图片本地路径
    public String imageLocalPath;
    // 图片的base64字段
    public String imageBase64;

}
