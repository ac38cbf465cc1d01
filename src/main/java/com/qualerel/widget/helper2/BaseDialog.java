/*
 * Plain Dialog whose only addition is the R.style.Tcw_Dialog theme passed to the superclass
 * constructor.
 */
package com.qualerel.widget.helper2;

import android.app.Dialog;
import android.content.Context;

import com.qualerel.go.R;

/**
 * 控件库对话框基类：无标题、透明背景（Tcw_Dialog），内容由子类或调用者 setContentView。
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.Tcw_Dialog);
    }
}
