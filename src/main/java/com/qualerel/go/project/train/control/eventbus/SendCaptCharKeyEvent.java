/*
 * Carries a SendCaptCharKeyBean to subscribers; EventBusManager.post builds it for
 * EVENT_SEND_CAPTCHAR.
 */
package com.qualerel.go.project.train.control.eventbus;

import com.qualerel.go.project.train.entity.obj.SendCaptCharKeyBean;

/**
 * 类描述: 刷新验证码事件类
 */
public final class SendCaptCharKeyEvent {

    public final SendCaptCharKeyBean result;

    /* package */SendCaptCharKeyEvent(Object result) {
        // A payload of another class throws ClassCastException; null leaves result null.
        this.result = (SendCaptCharKeyBean) result;
    }
}
