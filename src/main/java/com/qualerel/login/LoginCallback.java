/*
 * Receives the outcome of a login, from LoginHandler's notify methods.
 */
package com.qualerel.login;

import java.util.Map;

/**
 * 登录回调
 */

public interface LoginCallback {
    void onSuccess(String key , Map<String, Object> result);

    void onFail(String key);

    void onCancel(String key);
}
