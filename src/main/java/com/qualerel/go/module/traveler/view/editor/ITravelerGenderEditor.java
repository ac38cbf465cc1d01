/*
 * Edits the traveler's gender, read and written as a string.
 */
package com.qualerel.go.module.traveler.view.editor;

/**
 * 性别编辑组件
 */
public interface ITravelerGenderEditor extends TravelerEditor {

    String getGender();

    void setGender(String gender);
}
