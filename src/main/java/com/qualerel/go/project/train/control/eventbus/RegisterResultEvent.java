/*
 * Carries a RegisterResultBean to subscribers; EventBusManager.post builds it for
 * EVENT_REGISTER_ACCOUNT.
 */
package com.qualerel.go.project.train.control.eventbus;

import com.qualerel.go.project.train.entity.obj.RegisterResultBean;

/**
 * 类描述: 12306注册结果事件类
 */
public final class RegisterResultEvent {

    public final RegisterResultBean result;

    /* package */RegisterResultEvent(Object result) {
        // A payload of another class throws ClassCastException; null leaves result null.
        this.result = (RegisterResultBean) result;
    }
}
