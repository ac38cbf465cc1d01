/*
 * Turns "action.tc.push" broadcasts into callbacks; subclasses override the empty hooks they need.
 * onReceive copies the message extras into a PushMessage. If neither errorCode nor errorDesc is
 * set, it dispatches on messageType: "1" means arrival, "2" means click, "3" means registration
 * with a token, "4" means unregistration, and any other value is a custom message. Otherwise it
 * reports an error.
 */
package com.qualerel.push.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 消息接收
 */

public class TCPushBaseReceiver extends BroadcastReceiver{
    //点击通知
    public void onNotificationClicked(Context context, PushMessage message) {
    }
    //注册成功，返回token
    public void onRegistered(Context context,PushToken pushToken) {
    }
    //通知到达
    public void onNotificationArrived(Context context, PushMessage message) {

    }

    /**
     * onReceive passes messageType as the second argument, not the push type, so a failed
     * registration arrives here with "3".
     */
    public void onPushError(Context context,String pushType,PushErrorInfo pushErrorInfo) {

    }

    public void onCustomMessage(Context context,String messageType,PushMessage message) {

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent, a null action and any action other than "action.tc.push" are all ignored.
        if(intent == null){
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        } else if ("action.tc.push".equals(action)) {
            //额外数据，用于表明消息类型
            String messageType = intent.getStringExtra("messageType");
            PushMessage message = new PushMessage();
            message.pushType = intent.getStringExtra("pushType");
            message.pushContent = intent.getStringExtra("pushContent");
            message.title = intent.getStringExtra("title");
            message.describeContent = intent.getStringExtra("describeContent");

            String errorCode = intent.getStringExtra("errorCode");
            String errorDesc = intent.getStringExtra("errorDesc");
            //无错误信息，则进行正常类型的处理
            if(TextUtils.isEmpty(errorDesc) && TextUtils.isEmpty(errorCode)){
                if("1".equals(messageType)){
                    onNotificationArrived(context,message);
                }else if("2".equals(messageType)){
                    onNotificationClicked(context,message);
                }else if("3".equals(messageType)) {
                    PushToken pushToken = new PushToken();
                    pushToken.pushType = message.pushType;
                    // The token extra is read only for registration; it may be null or empty if
                    // the sender left it out.
                    pushToken.token = intent.getStringExtra("token");
                    onRegistered(context,pushToken);
                }else if("4".equals(messageType)) {
                    PushToken pushToken = new PushToken();
                    // An unregistration carries no token, so pushToken.token stays null.
                    pushToken.pushType = message.pushType;
                    //token无
                    onUnregistered(context,pushToken);
                }else{
                    // A missing messageType, which is null, also ends up here.
                    onCustomMessage(context,messageType,message);
                }
            }else{
                //有错误信息，回调错误
                PushErrorInfo pushErrorInfo = new PushErrorInfo();
                pushErrorInfo.pushType = message.pushType;
                pushErrorInfo.errorCode = errorCode;
                pushErrorInfo.errorDesc = errorDesc;

                onPushError(context,messageType,pushErrorInfo);
            }


        }
    }

    public void onUnregistered(Context context,PushToken pushToken) {
    }

}
