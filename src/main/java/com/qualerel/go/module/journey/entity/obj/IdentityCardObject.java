package com.qualerel.go.module.journey.entity.obj;

/**
 * 身份证信息
 */

public class IdentityCardObject extends CommonItem {
    /**
     * 是否展示
     */
    public String isOpenIdentityCard;
}
