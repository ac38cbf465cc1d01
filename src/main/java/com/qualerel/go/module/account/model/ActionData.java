/*
 * Pairs an action type code read by DialAdapter (0 dial, 1 URL route, 2 listener) with its
 * payload.
 */
package com.qualerel.go.module.account.model;

/**
 * 动作数据
 */
public class ActionData {
    /** 动作类型 */
    public int type;
    /** 动作数据 */
    public Object data;

    public ActionData() {
    }

    public ActionData(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
