/*
 * Route action that opens the 12306 passenger screen and adds a login step when needed. When
 * TrainDateUtils.isNightTime reports true, it only shows a maintenance notice and does no routing.
 * Otherwise it forwards the incoming request bundle and its jump code to
 * TrainBridge.PASSENGER12306. It does this directly when AccountManager reports a logged-in
 * account, or after Login12306Dialog reports a successful login.
 */
package com.qualerel.go.module.trade.train;

import android.content.Context;

import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.project.train.entity.obj.User12306;
import com.qualerel.go.project.train.ui.dialog.login12306.Login12306Dialog;
import com.qualerel.go.project.train.utils.AccountManager;
import com.qualerel.go.project.train.utils.TrainDateUtils;
import com.qualerel.urlroute.Router;
import com.qualerel.urlroute.core.action.ContextAction;
import com.qualerel.urlroute.core.request.RouteRequest;
import com.qualerel.widget.helper2.DialogFactory;

public class Login12306Handler extends ContextAction {


    @Override
    public void actEvent(final Context context, final RouteRequest request) {
        if (TrainDateUtils.isNightTime()) {
            DialogFactory.create(context)
                    .setMessage("23点至次日6点，12306系统维护，请6点后再登录哦。")
                    .setRightButtonText("我知道了").show();
        } else {
            // The bundle must carry bridgeJumpCode as a decimal integer string, because both
            // routing paths parse it with Integer.parseInt.
            final String jumpCode = request.getBundle().getString("bridgeJumpCode");
            if (AccountManager.getInstance().isLoggedIn()) {
                Router.bundleRoute(TrainBridge.PASSENGER12306).putBundle(request.getBundle()).setJumpCode(Integer.parseInt(jumpCode)).start(context);
            } else {
                // Routing happens only from onLoginSuccess, with the same bundle and jump code as
                // the logged-in path.
                Login12306Dialog login12306Dialog = new Login12306Dialog(context, new Login12306Dialog.LoginListener() {
                    @Override
                    public void onLoginSuccess(User12306 user12306) {
                        Router.bundleRoute(TrainBridge.PASSENGER12306).putBundle(request.getBundle()).setJumpCode(Integer.parseInt(jumpCode)).start(context);
                    }
                });
                login12306Dialog.showDialog();
            }
        }
    }
}
