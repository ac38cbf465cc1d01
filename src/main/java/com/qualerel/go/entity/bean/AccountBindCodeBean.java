/*
 * Carries a single public string, regionOrLogin, with no logic.
 */
package com.qualerel.go.entity.bean;

public class AccountBindCodeBean {
    public String regionOrLogin;
}
