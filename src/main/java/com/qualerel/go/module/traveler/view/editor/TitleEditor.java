/*
 * A label-only row used as a section title: the constructor hides the input field and the arrow
 * icon, so it takes no input.
 */
package com.qualerel.go.module.traveler.view.editor;

import android.content.Context;
import android.view.View;

import com.qualerel.go.R;

/**
 * 只显示标题的编辑行（如"其他信息"），没有输入框
 */
public class TitleEditor extends TravelerLabelEditor {

    public TitleEditor(Context context) {
        super(context);
        getEditText().setVisibility(View.GONE);
        findViewById(R.id.iv_arrow).setVisibility(View.GONE);
    }
}
