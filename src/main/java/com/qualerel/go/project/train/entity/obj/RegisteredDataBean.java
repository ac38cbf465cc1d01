/*
 * Adds a nested data object to the ResultMessage fields; it holds a certificate number, a
 * certificate type and a mobile number.
 */
package com.qualerel.go.project.train.entity.obj;

/**
 * 类描述: 最近一次12306注册的资料（找回密码时使用）
 */
public class RegisteredDataBean extends ResultMessage {
    public Data data;

    public static class Data {
        public String certificateNo;
        public String certificateType;
        public String mobileNo;
    }
}
