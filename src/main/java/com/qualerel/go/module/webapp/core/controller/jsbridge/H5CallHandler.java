/*
 * Contract for handling calls and responses from page JavaScript, plus a login-state result
 * callback.
 */
package com.qualerel.go.module.webapp.core.controller.jsbridge;

import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;

public interface H5CallHandler {
    void handleCall(H5CallContent content);

    void handleResponse(String data);

    void onResult(boolean hasLogin);
}
