/*
 * Push receiver that handles its own init broadcast and passes every other intent to
 * TCPushBaseReceiver. Registration results are stored in the shared PushManager. Clicking a
 * notification routes its pushContent through Router and starts it.
 */
package com.qualerel.push.xg;

import android.content.Context;
import android.content.Intent;

import com.qualerel.push.core.PushManager;
import com.qualerel.push.core.PushMessage;
import com.qualerel.push.core.PushToken;
import com.qualerel.push.core.TCPushBaseReceiver;
import com.qualerel.urlroute.Router;

/**
 * 接收推送初始化广播并注册信鸽，注册结果(token)交给PushManager保存
 */
public class XgPushReceiver extends TCPushBaseReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Init broadcasts are fully consumed here whatever their messageType; only other intents,
        // including null, reach the base receiver.
        if (intent != null && "action.tc.push.init".equals(intent.getAction())) {
            // "3" 为注册请求
            if ("3".equals(intent.getStringExtra("messageType"))) {
                new XgPushRegistrar().register(context);
            }
            return;
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onNotificationClicked(Context context, PushMessage message) {
        // 点击通知：打开推送内容中的地址
        Router.urlRoute(message.pushContent).start(context);
    }

    @Override
    public void onRegistered(Context context, PushToken pushToken) {
        PushManager.getInstance().setPushToken(pushToken);
    }

    @Override
    public void onUnregistered(Context context, PushToken pushToken) {
        // Unregistering clears the stored token instead of leaving the previous one in place.
        PushManager.getInstance().setPushToken(null);
    }
}
