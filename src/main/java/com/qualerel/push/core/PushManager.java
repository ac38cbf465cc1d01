/*
 * Singleton that stores the push token and asks for registration by broadcasting to the app's own
 * package. register and init build an intent with messageType "3" and an optional push type, and
 * sendInitBroadcast addresses and sends it. The getters read whatever token setPushToken last
 * stored.
 */
package com.qualerel.push.core;

import android.content.Context;
import android.content.Intent;

/**
 * 推送初始化管理
 */

public class PushManager {

    public static PushManager getInstance() {
        return InstanceHolder.instance;
    }


    private static class InstanceHolder {
        private static final PushManager instance = new PushManager();
    }

    /**
     * 注册成功后的token，由推送接收器写入
     */
    private PushToken pushToken;

    public void setPushToken(PushToken pushToken) {
        this.pushToken = pushToken;
    }

    /**
     * 未注册成功时返回空串
     */
    public String getPushToken() {
        // A missing PushToken and a PushToken whose token field is null both give "".
        return (pushToken == null || pushToken.token == null) ? "" : pushToken.token;
    }

    /**
     * 推送类型^token，未注册成功时返回空串
     */
    public String getPushInfo() {
        String token = getPushToken();
        // A non-empty token implies pushToken is set, so the dereference is reached only then;
        // pushType "4" with token "abc" gives "4^abc".
        return token.length() == 0 ? "" : pushToken.pushType + "^" + token;
    }


    /**
     * 发送初始化广播
     */

    private void sendInitBroadcast(Context context,Intent intent) {
        // With a null context or intent nothing is sent and no error is raised.
        if (context == null || intent == null) {
            return;
        }
        intent.setAction("action.tc.push.init");
        intent.setPackage(context.getPackageName());
        // Lets receivers in an app that is in the stopped state still get the broadcast.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);
    }

    public void init(Context context) {
        // The "pushType" extra is set to null here.
        register(context,null);
    }

    public void register(Context context,String pushType) {
        Intent intent = new Intent();
        intent.putExtra("pushType",pushType);
        intent.putExtra("messageType","3");

        sendInitBroadcast(context,intent);
    }


}
