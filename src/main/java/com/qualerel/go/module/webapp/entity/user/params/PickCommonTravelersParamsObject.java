/*
 * Traveler picker parameters: type filters, certificate requirements, count limits, the travelers
 * already selected, and display and validation switches. Every limit and switch is held as a
 * String, so values such as minSelectCount or needCheckMobile arrive as text that must be parsed
 * before use.
 */
package com.qualerel.go.module.webapp.entity.user.params;

import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * travelers has the same list-of-maps type as PickCommonTravelersCBData.travelers, so selected
 * entries go back in the same shape.
 */
public class PickCommonTravelersParamsObject extends BaseParamsObject {

    /**
     * 所需出行人类型
     */
    public String cTypes;
    /**
     * 旅游人类型名称，Eg. 游客、出行人、乘机人
     */
    public String travelerTypeName;
    /**
     * 证件要求——必有证件，eg.身份证、护照；逗号分隔(,)
     */
    public String certListRequired;
    /**
     * 证件要求——可选证件，eg.港澳通行证；逗号分隔(,)
     */
    public String certListOptional;
    /**
     * 最少选择出行人数；为空或小于1时，不做数量限制
     */
    public String minSelectCount;
    /**
     * 最多选择出行人数；为空或小于1时，不做数量限制
     */
    public String maxSelectCount;
    /**
     * 已选择出行人列表
     */
    public ArrayList<HashMap<String, Object>> travelers;
    /**
     * 是否需要校验手机号，true-需要/false-不需要; 默认为false;
     */
    public String needCheckMobile;
    /**
     * 出行人校验提示语
     */
    public String tips;

    /**
     * 从上页消息传递过来的项目Tag
     */
    public String projectTag;

    /**
     * 是否展示英文名，"1":展示，否则不展示
     */
    public String isShowEnglishName;
    /**
     * 是否校验常用联系人中文名是否为数字字母
     */
    public String isCheckContactChineseName;
    /**
     * 是否支持独立输入手机号，为true时不支持
     */
    public String isMobileSelectable;
    /**
     * 是否展示添加出行人的文案
     */
    public String isShowPersonalInfo;
}
