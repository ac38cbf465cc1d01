/*
 * Carries a RegisteredDataBean to subscribers; EventBusManager.post builds it for
 * EVENT_CHECKOUT_REGISTERED_DATA.
 */
package com.qualerel.go.project.train.control.eventbus;

import com.qualerel.go.project.train.entity.obj.RegisteredDataBean;

/**
 * 类描述: 用户注册数据事件类
 *
 */
public final class RegisteredDataEvent {

    public final RegisteredDataBean result;

    /* package */RegisteredDataEvent(Object result) {
        // A payload of another class throws ClassCastException; null leaves result null.
        this.result = (RegisteredDataBean) result;
    }
}
