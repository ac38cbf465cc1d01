/*
 * Serializable description of one navigation bar entry: its tag type, separate native and web
 * image paths, a pressed image, a value string that may carry a JSON title and subtitle, badge and
 * hint text, and the plugin and tag names used for the callback.
 */
package com.qualerel.go.module.webapp.core.entity.navbar.params;

import java.io.Serializable;

public class NavBarTagObject implements Serializable {

    public String tagType;

    /**
     * 图片路径，Native
     */
    public String dataImage;

    /**
     * 图片路径，web
     */
    public String imagePath;

    /**
     * 按下的图片路径，h5 使用
     */
    public String pressedImagePath;


    /** 支持格式为: {"title":"标题","subTitle":"人群，小字"} */
    public String value;

    public String hint;

    public String backgroud;

    /**
     * cb 插件名
     */
    public String cbPluginName;

    /**
     *  cb 插件tag
     */
    public String cbTagName;

    public String tagname;

    /** 角标数字 */
    public String imMark;
    public String hotMark;
    public String subTitle;
    public String icon;
    public String icon_type;

    /**
     * These tag names are static constants, so they are never part of a serialized tag object.
     */
    public static final String wvShare = "wvShare";
    public static final String wvClose = "wvClose";
    public static final String wvBack = "wvBack"; //特殊标示，一但遇到此标签说明点左键默认执行back操作，但是如果自定义left中没有任何tag则隐藏掉左按钮
    public static final String wvBackH5 = "wvBackH5"; //默认不隐藏左按钮，且返回时调用h5的返回逻辑
    
}
