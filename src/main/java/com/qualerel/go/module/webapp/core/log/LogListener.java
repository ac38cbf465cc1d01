/*
 * Callback through which a log message and its webapp context reach an observer.
 */
package com.qualerel.go.module.webapp.core.log;

import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

public interface LogListener {
    void onLog(WebappContext context, LogMessage message);
}
