/*
 * Wraps an error code and message for display, adding a user-facing description chosen from the
 * code. It can be built from a bare code, from a code and message, or from an HttpException whose
 * code and message it copies and keeps.
 */
package com.qualerel.netframe.entity;

import com.qualerel.net.exception.HttpException;

/**
 * 错误信息
 */
public class ErrorInfo {
    private int code;
    private String msg;
    private String desc;
    private int type;
    private HttpException err;

    public ErrorInfo(int code) {
        this(code, null);
    }

    public ErrorInfo(int code, String msg) {
        this.code = code;
        // A null message becomes a generic one; for example, code -50 gives "Error code : -50".
        this.msg = msg == null ? "Error code : " + code : msg;
        this.desc = getErrDesc(code);
    }

    public ErrorInfo(HttpException err) {
        this.err = err;
        this.code = err.getErrorCode();
        this.msg = err.getMessage();
        this.desc = getErrDesc(err.getErrorCode());
    }

    private static String getErrDesc(int errCode) {
        // Fallback text for any code not listed below, such as 0 or 500.
        String tips = "服务器暂无响应，请稍后再试";

        switch (errCode) {
            case -50:
                tips = "网络连接失败，请检查一下网络设置";
                break;
            case -3:
            case -2:
                tips = "网络不给力，再试试";
                break;
            case -51:
                tips = "服务器偷懒了，先去其他页面逛逛吧";
                break;
            case -41:
            case -40:
            case -30:
            case -1:
                tips = "页面加载失败";
                break;
        }

        return tips;
    }

    public HttpException err() {
        return err;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String val) {
        this.desc = val;
    }

    public void setMessage(String val) {
        this.msg = val;
    }
}
