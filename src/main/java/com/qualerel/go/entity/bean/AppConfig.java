/*
 * Models a configuration payload whose JSON "config" array Gson maps into key/value pairs. The
 * string constants name keys that code can look up among those pairs.
 */
package com.qualerel.go.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class AppConfig implements Serializable {

    /**
     * Gson fills this from the JSON "config" field; it stays null when that field is absent.
     */
    @SerializedName("config")
    public List<ConfigBean> configs;
    public static final String KEY_LOGIN_SWITCH = "loginSwitch";
    public static final String KEY_12306_SWITCH = "trainSwitch";
    public static final String KEY_ABOUT_URL = "aboutUrl";
    public static final String KEY_IS_REVIEW_VERSION = "isReviewVer";

    public static class ConfigBean {
        /**
         * Values are kept as strings, so callers convert them to booleans or numbers themselves.
         */
        public String key;
        public String value;
    }
}
