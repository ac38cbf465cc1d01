/*
 * Response data for a bomb-screen popup. The type field picks between an ad page, whose link sits
 * in activityInfo, and a product page, whose link is inside the JSON text extendCode.
 * getRedirectUrl resolves the link for either case and returns null for any other type.
 */
package com.qualerel.go.module.bombscreen.entity.resbody;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.qualerel.go.module.bombscreen.entity.obj.BombScreenAdItem;
import com.qualerel.go.module.bombscreen.entity.obj.BombScreenProductItem;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.utils.string.StringParser;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * 爆屏HTTP响应数据
 */
public class BombScreenResBody implements Serializable {
    /**
     * 导流商品页
     */
    public static final int TYPE_PRODUCT = 2;
    /**
     * 导流广告页
     */
    public static final int TYPE_AD = 1;
    /**
     * 导流跳转
     */
    public static final int FORM_JUMP = 3;

    /**
     * TYPE_ORDER shares the value 3 with FORM_JUMP. getRedirectUrl has no case for this code or
     * the two below, so they yield null.
     */
    public static final int TYPE_ORDER = 3;
    public static final int TYPE_SHARE = 4;
    public static final int TYPE_RED_PACKAGE = 5;

    /**
     * 页面类型
     */
    public String type;
    /**
     * 跳转类型
     */
    public String form;
    /**
     * 口令key
     */
    public String key;
    /**
     * 额外信息，与type一起确定其json类型
     */
    public String extendCode;
    /**
     * 广告页面图
     */
    public BombScreenAdItem activityInfo;
    /**
     * 模板ID
     */
    public String templateId;

    /**
     * 获取应该跳转的URL(若为导流商品页，提取其中的URL字段)
     */
    public String getRedirectUrl() {
        // -1 is the fallback handed to the parser and matches no case, so a type that cannot be
        // parsed ends at the final null.
        int typeCode = StringParser.parseIntOr(type, -1);
        switch (typeCode) {
            case TYPE_AD:
                return activityInfo == null ? null : activityInfo.jumpUrl;
            case TYPE_PRODUCT:
                if (!TextUtils.isEmpty(extendCode)) {
                    try {
                        Type responseType = new TypeToken<BombScreenProductItem>(){}.getType();
                        // extendCode is parsed afresh on every call, and the product's jumpUrl is
                        // returned. An empty or null extendCode skips parsing and returns null.
                        BombScreenProductItem productInfo = JsonUtils.getInstance().fromJson(extendCode, responseType);
                        return productInfo == null ? null : productInfo.jumpUrl;
                    } catch (Exception e) {
                        // malformed extendCode yields no URL
                    }
                }
                return null;
        }
        return null;
    }
}
