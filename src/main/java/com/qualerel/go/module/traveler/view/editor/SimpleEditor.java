/*
 * A single-line input row built on TravelerLabelEditor. It exposes the row's EditText key listener
 * and transformation method, and forwards text watchers and label clicks to the base class. Each
 * setter acts directly on the EditText or on the base class, so the row keeps no extra state of
 * its own.
 */
package com.qualerel.go.module.traveler.view.editor;

import android.content.Context;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;

/**
 * 单行输入编辑组件：TravelerLabelEditor 加上输入键盘、显示转换与文字监听的设置
 */
public class SimpleEditor extends TravelerLabelEditor {

    public SimpleEditor(Context context) {
        super(context);
    }

    public SimpleEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputKeyListener(KeyListener keyListener) {
        getEditText().setKeyListener(keyListener);
    }

    public void setInputTransformationMethod(TransformationMethod method) {
        getEditText().setTransformationMethod(method);
    }

    public void addInputTextChangedListener(TextWatcher watcher) {
        addTextWatcher(watcher);
    }

    public void setLabelIconListener(OnClickListener listener) {
        setLabelOnClickListener(listener);
    }
}
