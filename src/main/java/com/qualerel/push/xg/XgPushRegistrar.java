/*
 * Registers and unregisters with XGPushManager and relays each result as an "action.tc.push"
 * broadcast decoded by TCPushBaseReceiver. Register results carry messageType "3" and unregister
 * results carry "4". Failures add errorCode and errorDesc, which make the receiver call
 * onPushError instead of onRegistered or onUnregistered.
 */
package com.qualerel.push.xg;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

/**
 * 信鸽注册
 */

public class XgPushRegistrar {


    public static void sendPushBroadcast(Context context,Intent intent) {
        if(context == null || intent == null){
            return;
        }
        // Applies the same action, own-package target and stopped-package flag to every relayed
        // intent.
        intent.setAction("action.tc.push");
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // Every relayed intent is given push type "4", which the receiver copies into PushMessage,
        // PushToken and PushErrorInfo.
        intent.putExtra("pushType","4");//XG类型
        context.sendBroadcast(intent);
    }


    /**
     * 注册信鸽推送
     */

    public void register(final Context context) {

        try{
            XGPushManager.registerPush(context, new XGIOperateCallback() {
                @Override
                public void onFail(Object o, int i, String s) {
                    Intent intent = new Intent();
                    intent.putExtra("messageType","3");
                    // The integer code is turned into a string, so code 2 becomes "2".
                    intent.putExtra("errorCode",""+i);
                    intent.putExtra("errorDesc","register err msg:" + s);

                    sendPushBroadcast(context,intent);

                }

                @Override
                public void onSuccess(Object o, int i) {
                    Intent intent = new Intent();
                    intent.putExtra("messageType","3");
                    String token = o.toString();
                    intent.putExtra("token",token);
                    // An empty token sets only errorDesc, which is still enough for the receiver
                    // to report an error, with a null errorCode.
                    if(TextUtils.isEmpty(token)){
                        intent.putExtra("errorDesc","register token empty");
                    }
                    sendPushBroadcast(context,intent);
                }
            });
        }catch (Exception e){
            // An exception thrown by the registerPush call itself is only logged, so no broadcast
            // is sent for that attempt.
            com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);

        }


    }


    public void unregister(final Context context) {

        try{

            XGPushManager.unregisterPush(context,new XGIOperateCallback() {
                @Override
                public void onFail(Object o, int i, String s) {
                    Intent intent = new Intent();
                    intent.putExtra("messageType","4");
                    intent.putExtra("errorCode",""+i);
                    intent.putExtra("errorDesc","unregister err msg:" + s);

                    sendPushBroadcast(context,intent);
                }

                @Override
                public void onSuccess(Object o, int i) {
                    Intent intent = new Intent();
                    // With no error extras, the receiver treats this as success and calls
                    // onUnregistered.
                    intent.putExtra("messageType","4");
                    sendPushBroadcast(context,intent);
                }
            });
        }catch (Exception e){
            com.support.core.util.log.error.trace.ExceptionLogger.printStackTrace(e);
        }
    }






}
