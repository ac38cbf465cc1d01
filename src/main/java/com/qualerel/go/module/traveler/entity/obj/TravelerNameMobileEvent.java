/*
 * Tells listeners which name or mobile action happened in the traveler form, such as an info
 * window, a rule window, contact import or a language choice. The private constructor means each
 * instance comes from one of the seven factory methods. Each factory stores one of the seven TYPE_
 * constants, values 1 to 7, and getEventType hands that value back to the receiver.
 */
package com.qualerel.go.module.traveler.entity.obj;

/**
 * 姓名、手机号前端事件
 *
 */

public class TravelerNameMobileEvent {
    public static final int TYPE_NAME_INFO = 1;          // 姓名提示窗口
    public static final int TYPE_EN_NAME_INFO = 2;       // 英文名信息提示窗口
    public static final int TYPE_CONTACT_CLICK = 3;      // 选择使用乘客的手机号
    public static final int TYPE_CONTACT_IMPORT = 4;     // 通讯录导入点击事件
    public static final int TYPE_NAME_RULE = 5;          // 显示填写姓名规则窗口
    public static final int TYPE_LANGUAGE_CHINESE = 6;   // 选择使用中文
    public static final int TYPE_LANGUAGE_ENGLISH = 7;   // 选择使用英文

    /**
     * Starts at zero, which no constant uses; the constructor always overwrites it with the given
     * type.
     */
    private int mEventType = 0;

    private TravelerNameMobileEvent(int eventType) {
        mEventType = eventType;
    }

    // 姓名提示窗口
    public static TravelerNameMobileEvent nameInfoEvent() {
        return new TravelerNameMobileEvent(TYPE_NAME_INFO);
    }

    // 英文名信息提示窗口
    public static TravelerNameMobileEvent enNameInfoEvent() {
        return new TravelerNameMobileEvent(TYPE_EN_NAME_INFO);
    }

    // 选择使用乘客的手机号
    public static TravelerNameMobileEvent contactClickEvent() {
        return new TravelerNameMobileEvent(TYPE_CONTACT_CLICK);
    }

    // 通讯录导入点击事件
    public static TravelerNameMobileEvent contactImportEvent() {
        return new TravelerNameMobileEvent(TYPE_CONTACT_IMPORT);
    }

    // 显示填写姓名规则窗口
    public static TravelerNameMobileEvent nameRuleEvent() {
        return new TravelerNameMobileEvent(TYPE_NAME_RULE);
    }

    // 选择使用中文
    public static TravelerNameMobileEvent languageChineseEvent() {
        return new TravelerNameMobileEvent(TYPE_LANGUAGE_CHINESE);
    }

    // 选择使用英文
    public static TravelerNameMobileEvent languageEnglishEvent() {
        return new TravelerNameMobileEvent(TYPE_LANGUAGE_ENGLISH);
    }

    /**
     * Receivers compare this value against the TYPE_ constants to decide what to show.
     */
    public int getEventType() {
        return mEventType;
    }
}
