/*
 * Carries one switch for jumping to a webview, plus extension text.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class GetCommentSwitchResBody implements Serializable{
    /**
     * Fixed so serialized instances stay readable after compatible class changes.
     */
    private static final long serialVersionUID = -2904773668386446506L;
    /**
     * 跳转webview开关
     */
    public String jumpPublic;
    /**
     * 扩展字段
     */
    public String hotelExtend;
}
