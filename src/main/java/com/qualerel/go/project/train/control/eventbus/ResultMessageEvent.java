/*
 * Carries a ResultMessageBean to subscribers; EventBusManager.post builds it for
 * EVENT_CHECKOUT_REGISTER_STATUS.
 */
package com.qualerel.go.project.train.control.eventbus;

import com.qualerel.go.project.train.entity.obj.ResultMessageBean;

/**
 * 类描述: 检查注册状态结果事件类
 */
public final class ResultMessageEvent {

    /**
     * Not final, unlike the other wrappers, so a subscriber can replace it.
     */
    public ResultMessageBean result;

    /* package */ResultMessageEvent(Object result) {
        this.result = (ResultMessageBean) result;
    }
}
