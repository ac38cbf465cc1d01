/*
 * Holds the app version and gateway base URL as static, mutable settings that any code in the app
 * can read.
 */
package com.qualerel.go.config;

/**
 * 供App调用的配置变量
 */
public class ClientConfig {

    public static String version = "1.4.0";
    // 网关地址，可由系统属性 qualerel.baseUrl 指定（如本机的网关替身）
    public static String baseUrl = System.getProperty("qualerel.baseUrl", "http://api.example");

}
