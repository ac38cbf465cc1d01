package com.qualerel.go.module.journey.entity.obj;

import java.io.Serializable;

/**
 * 通用展示对象-跳转url
 */

public class CommonItem implements Serializable{
    /**
     * id
     */
    public String id;
    /**
     * 标题
     */
    public String title;
    /**
     * 跳转H5地址
     */
    public String redirectUrl;
    /**
     * 图片地址
     */
    public String imageUrl;
}
