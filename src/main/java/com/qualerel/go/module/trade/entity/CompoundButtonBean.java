/*
 * Package-private base that gives the result beans extending it a shared buttonList field.
 */
package com.qualerel.go.module.trade.entity;

import java.util.List;

class CompoundButtonBean {
    /**
     * 跳转预订的入口列表
     */
    public List<ButtonInfoBean> buttonList;
}
