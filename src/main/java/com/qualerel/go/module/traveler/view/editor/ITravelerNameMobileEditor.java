/*
 * Edits name and mobile number, with switches for showing each field and the contact book, a
 * mobile hint, and whether each field is checked.
 */
package com.qualerel.go.module.traveler.view.editor;

/**
 * 姓名手机编辑组件
 */
public interface ITravelerNameMobileEditor extends TravelerEditor {

    void setIsShowContactBook(boolean isShow);

    void setIsShowMobile(boolean isShow);

    void setIsShowName(boolean isShow);

    void setMobileHint(String hint);

    void setNeedCheckMobile(boolean needCheck);

    void setNeedCheckName(boolean needCheck);
}
