/*
 * Carries a CheckoutPasswordRetrieveStatusBean to subscribers; EventBusManager.post builds it for
 * EVENT_CHECK_PASSWORD_RETRIEVE_STATUS.
 */
package com.qualerel.go.project.train.control.eventbus;

import com.qualerel.go.project.train.entity.obj.CheckoutPasswordRetrieveStatusBean;

/**
 * 类描述: 检查重置密码状态事件类
 */
public final class CheckoutPasswordRetrieveStatusEvent {

    public final CheckoutPasswordRetrieveStatusBean result;

    /* package */CheckoutPasswordRetrieveStatusEvent(Object result) {
        // A payload of any other class throws ClassCastException here; a null payload leaves
        // result null.
        this.result = (CheckoutPasswordRetrieveStatusBean) result;
    }
}
