/*
 * Base for one login method. Subclasses implement start, override isAvailable, and report through
 * the notify methods. Those forward to the current callback and do nothing when it is null.
 */
package com.qualerel.login;

import android.app.Activity;

import java.util.Map;

/**
 * 登录处理器
 */

public abstract class LoginHandler {
    protected Activity activity;
    protected Map<String, Object> params;
    private String key;
    private LoginCallback callback;

    public LoginHandler(Activity activity, Map<String, Object> params, LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.params = params;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Called by the registry when a cached handler is reused, so results go to the latest caller.
     */
    void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    protected void notifySuccess(Map<String, Object> result) {
        if (callback != null) {
            callback.onSuccess(key, result);
        }
    }

    protected void notifyFail(String msg) {
        if (callback != null) {
            callback.onFail(msg);
        }
    }

    protected void notifyCancel(String msg) {
        if (callback != null) {
            callback.onCancel(msg);
        }
    }

    protected abstract void start();

    /**
     * Defaults to false, so LoginController never starts a subclass that does not override this.
     */
    protected boolean isAvailable() {
        return false;
    }

    protected void release() {
        activity = null;
    }
}
