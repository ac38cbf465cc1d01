/*
 * Carries a CheckIfNeedVerifyCodeResultBean to subscribers; EventBusManager.post builds it for
 * EVENT_CHECKOUT_IF_NEED_VERIFY_CODE.
 */
package com.qualerel.go.project.train.control.eventbus;

import com.qualerel.go.project.train.entity.obj.CheckIfNeedVerifyCodeResultBean;

/**
 * 类描述: 检查是否需要验证码事件类
 */
public final class CheckIfNeedVerifyCodeEvent {

    public final CheckIfNeedVerifyCodeResultBean result;

    /* package */CheckIfNeedVerifyCodeEvent(Object result) {
        // A payload of another class throws ClassCastException; null leaves result null.
        this.result = (CheckIfNeedVerifyCodeResultBean) result;
    }
}
