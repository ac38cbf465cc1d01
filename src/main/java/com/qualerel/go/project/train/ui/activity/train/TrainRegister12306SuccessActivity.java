/*
 * Confirms a finished 12306 sign-up by adding a line with the account name from the "userName"
 * extra. Finishing the screen is its only action.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;

/**
 * 12306账号注册成功（extra: userName）
 */
public class TrainRegister12306SuccessActivity extends ActionBarActivity {

    LinearLayoutCompat mLayoutContentContainer;
    AppCompatImageView mImageSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_register_12306_success_activity);
        ButterKnife.bind(this);
        setTitle("注册成功");
        // The account line is built in code and added after the layout's own children, so it shows
        // last in the container. If the extra is missing, string concatenation shows "null".
        AppCompatTextView account = new AppCompatTextView(this);
        account.setText("12306账号：" + getIntent().getStringExtra("userName"));
        mLayoutContentContainer.addView(account);
    }

    void onFinishRegisterButtonClick() {
        finish();
    }
}
