/*
 * Entry screen for 12306 account services. Each click handler opens a routed page through Router
 * with no bundle: one for sign-up and one for password recovery. The screen holds no state.
 */
package com.qualerel.go.project.train.ui.activity.train;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.urlroute.Router;

/**
 * 12306账号服务：注册12306账号、找回12306密码
 */
public class TrainServiceActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_service_activity);
        ButterKnife.bind(this);
        setTitle("12306账号服务");
    }

    void onRegisterClick() {
        Router.bundleRoute(TrainBridge.REGISTER12306).start(this);
    }

    void onForgetPasswordClick() {
        Router.bundleRoute(TrainBridge.FORGET_PASSWORD12306).start(this);
    }
}
