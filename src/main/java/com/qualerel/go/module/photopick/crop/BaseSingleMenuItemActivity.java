/*
 * Action-bar activity base that adds a helper to show a toast with this activity as context.
 */
package com.qualerel.go.module.photopick.crop;

import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.utils.ui.ToastUtils;

/**
 * Activity基类,菜单项只有一个的Crop类型
 */
public class BaseSingleMenuItemActivity extends ActionBarActivity {

    public void showToast(String msg) {
        ToastUtils.show(msg, this);
    }
}
