/*
 * Starts logins by key. login asks the registry for the key's handler, passing the activity from
 * setActivity, and starts it only if it reports itself available. release clears the activity and
 * every cached handler.
 */
package com.qualerel.login;

import android.app.Activity;

/**
 * 登录控制器
 */

public class LoginController {
    private Activity activity;

    private LoginHandlerRegistry registry;

    public LoginController(LoginHandlerRegistry registry) {
        this.registry = registry;
    }

    public void release() {
        activity = null;
        registry.releaseHandlers();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void login(String key, LoginCallback callback) {
        LoginHandler handler = registry.getHandler(key, activity, callback);
        if (handler != null && handler.isAvailable()) {
            handler.start();
        }
    }
}
