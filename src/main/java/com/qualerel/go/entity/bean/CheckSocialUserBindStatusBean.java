/*
 * Holds the third-party binding flag as a string that starts empty rather than null; BOUND is the
 * value meaning bound.
 */
package com.qualerel.go.entity.bean;

import java.io.Serializable;

public class CheckSocialUserBindStatusBean implements Serializable {
    /**是否第三方绑定   1 已绑定*/
    public String isBind = "";
    public static final String BOUND = "1";
}
