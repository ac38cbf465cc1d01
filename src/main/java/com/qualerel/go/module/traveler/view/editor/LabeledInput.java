package com.qualerel.go.module.traveler.view.editor;

/**
 * Editor that exposes its entered value and its label.
 */
public interface LabeledInput {

    String getInputValue();

    /**
     * 获取编辑器 label
     *
     * @return 编辑器 label
     */
    String getLabel();

}
