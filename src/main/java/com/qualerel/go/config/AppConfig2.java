package com.qualerel.go.config;

/**
 * 供App调用的配置变量
 */
public class AppConfig2 {

    /**
     * Public mutable statics, so any code can reassign them at runtime.
     */
    public static String version = "1.4.0";
    public static String baseUrl = "http://api.example";

}
