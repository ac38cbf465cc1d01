/*
 * Carries a RetrieveNewPasswordResultBean to subscribers; EventBusManager.post builds it for
 * EVENT_RETRIEVE_NEW_PASSWORD.
 */
package com.qualerel.go.project.train.control.eventbus;

import com.qualerel.go.project.train.entity.obj.RetrieveNewPasswordResultBean;

/**
 * 类描述: 重置密码结果事件类
 */
public final class RetrieveNewPasswordResultEvent {

    public final RetrieveNewPasswordResultBean result;

    /* package */RetrieveNewPasswordResultEvent(Object result) {
        // A payload of any other class throws ClassCastException; null leaves result null.
        this.result = (RetrieveNewPasswordResultBean) result;
    }
}
