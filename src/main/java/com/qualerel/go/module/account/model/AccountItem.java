package com.qualerel.go.module.account.model;

/**
 * If action is null, a click in DialAdapter only tracks and does nothing else.
 */
public class AccountItem {
    /** 左侧显示内容 */
    public String label;
    /** item 的动作 */
    public ActionData action;
    /** analytics <code>category</code> */
    public String trackCategory;
    /** analytics <code>action</code> */
    public String trackAction;
}
