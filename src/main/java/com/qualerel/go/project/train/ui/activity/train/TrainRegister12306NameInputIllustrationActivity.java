/*
 * Shows a fixed explanation screen for the name field of the 12306 sign-up form. onCreate inflates
 * the layout, binds the views and sets the action bar title, and it reads no intent data.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;

/**
 * 注册12306账号：姓名填写说明
 */
public class TrainRegister12306NameInputIllustrationActivity extends ActionBarActivity {

    AppCompatTextView mTextTitle;
    AppCompatTextView mTextInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_register_12306_name_illustration_activity);
        ButterKnife.bind(this);
        setTitle("姓名填写说明");
    }
}
