/*
 * Edits the traveler's birth date, read and written as a string.
 */
package com.qualerel.go.module.traveler.view.editor;

/**
 * 出生日期编辑组件
 */
public interface ITravelerBirthdayEditor extends TravelerEditor {

    String getBirthDay();

    void setBirthDay(String birthDay);
}
