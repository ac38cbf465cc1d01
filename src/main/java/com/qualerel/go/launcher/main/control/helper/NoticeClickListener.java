/*
 * Click listener set on each notice title; it passes its stored notice and the clicked view to the
 * adapter's trackAndOpen, which logs the tap and opens the notice's link.
 */
package com.qualerel.go.launcher.main.control.helper;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.entity.bean.HomeNoticeListBean;

@NBSInstrumented
final class NoticeClickListener implements View.OnClickListener {
    private final NoticeHelper.NoticeAdapter adapter;
    private final HomeNoticeListBean.NoticeBean notice;

    NoticeClickListener(NoticeHelper.NoticeAdapter adapter, HomeNoticeListBean.NoticeBean notice) {
        this.adapter = adapter;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit trace calls bracket the delegated work, so the click is recorded as
        // one event.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.adapter.trackAndOpen(this.notice, view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
