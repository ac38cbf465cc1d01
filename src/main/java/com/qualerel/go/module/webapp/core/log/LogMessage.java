/*
 * Serializable log record with public category, content, extra and detail fields. Both
 * constructors stamp the current date string at creation, and the no-argument form leaves the
 * other fields null.
 */
package com.qualerel.go.module.webapp.core.log;

import com.qualerel.utils.date.DateConverter;

import java.io.Serializable;

public class LogMessage implements Serializable {
    public String timestamp;
    public LogCatManger.ELogType type;
    public String content;
    public String extra;
    public String detail;

    public LogMessage() {
        timestamp = DateConverter.getCurrentDateString();
    }

    public LogMessage(LogCatManger.ELogType type, String content, String extra, String detail) {
        this.type = type;
        this.content = content;
        this.extra = extra;
        this.detail = detail;
        timestamp = DateConverter.getCurrentDateString();
    }
}
