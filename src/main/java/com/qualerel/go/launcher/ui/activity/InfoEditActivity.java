/*
 * An editor screen for one profile field. The "type" extra, defaulting to username, chooses the
 * title and is passed with all launch extras to AccountEditSwitcher.
 */
package com.qualerel.go.launcher.ui.activity;

import android.os.Bundle;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.launcher.account.control.AccountEditSwitcher;
import com.qualerel.go.launcher.account.model.type.InfoEditType;

/**
 * 修改个人信息（AccountBridge.INFO_EDIT）：extras "type" = InfoEditType.value()，"temp" = 原值
 */
public class InfoEditActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_edit);
        int type = getIntent().getIntExtra("type", InfoEditType.USERNAME.value());
        // Any type other than EMAIL gets the username title.
        setTitle(getString(InfoEditType.valueOf(type) == InfoEditType.EMAIL ? R.string.edit_email : R.string.edit_username));
        // Skipped when the activity is recreated, so the switcher runs only on first creation.
        // Missing extras become an empty Bundle.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            new AccountEditSwitcher(this).switchEditFragment(type, extras == null ? new Bundle() : extras);
        }
    }
}
