/*
 * Base for card pages that must close when payment ends. It registers with the default EventBus in
 * onCreate, unregisters in onDestroy, and finishes on either a PayCancelEvent or a PayFinishEvent.
 * Subclasses that override onCreate or onDestroy must call super to keep that pairing.
 */
package com.qualerel.go.module.pay.bankcard;

import android.os.Bundle;

import com.qualerel.go.module.pay.PayBaseActivity;
import com.qualerel.go.module.pay.event.PayCancelEvent;
import com.qualerel.go.module.pay.event.PayFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 绑卡、验证信用卡页共用：支付成功或放弃后关闭本页，回到收银台
 */
public abstract class PayCardBaseActivity extends PayBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(PayCancelEvent event) {
        finish();
    }

    @Subscribe
    public void onEvent(PayFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering comes after super.onDestroy, so events until then still reach finish.
        EventBus.getDefault().unregister(this);
    }
}
