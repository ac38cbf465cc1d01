/*
 * Shows a dialog-style list of pay notices, fetched once when the page is created. The request
 * shows the progress view first. On failure, DialogRequestCallback hides it and shows the error
 * layout. On success, onSuccess here hides it and then either fills the adapter or shows the
 * no-result view.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.module.trade.train.adapter.NoticeAdapter;
import com.qualerel.go.module.trade.train.entity.obj.NoticesObj;
import com.qualerel.go.module.trade.train.entity.reqBody.MergePayNoticeReqBody;
import com.qualerel.go.module.trade.train.entity.resBody.MergePayNoticeResBody;
import com.qualerel.go.module.trade.train.webservice.TrainService;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

import java.util.ArrayList;

/**
 * 支付须知页：按项目标识查询 mergepaynotice 并逐条列出
 */
public class TradePayNoticeActivity extends BaseDialogActivity {
    RecyclerView gv_notices;
    LoadErrLayout mErrorLayout;
    View mProgressBar;

    private NoticeAdapter noticeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_pay_notice_activity);
        ButterKnife.bind(this);
        // The adapter starts empty so the list can be shown before the reply arrives; setNewData
        // fills it later.
        noticeAdapter = new NoticeAdapter(new ArrayList<NoticesObj>());
        gv_notices.setLayoutManager(new LinearLayoutManager(this));
        gv_notices.setAdapter(noticeAdapter);
        // 唯一的入口是用车结果页（TradeQueryResultUseCarFragment），按用车查询
        requestNotices("yongche");
    }

    private void requestNotices(String projectTag) {
        MergePayNoticeReqBody body = new MergePayNoticeReqBody();
        body.projectTag = projectTag;
        // Shown before the request is sent; every callback path hides it again.
        mProgressBar.setVisibility(View.VISIBLE);
        // The response is pre-parsed into MergePayNoticeResBody, which onSuccess casts back from
        // getPreParseResponseBody.
        sendRequest(RequestFactory.create(new ServiceRequest(TrainService.MERGE_PAY_NOTICE), body, MergePayNoticeResBody.class), new DialogRequestCallback(mProgressBar, mErrorLayout) {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                mProgressBar.setVisibility(View.GONE);
                MergePayNoticeResBody resBody = (MergePayNoticeResBody) response.getPreParseResponseBody();
                // A null body, a null list and an empty list are all treated as no result, and the
                // adapter is left empty.
                if (resBody == null || resBody.notices == null || resBody.notices.isEmpty()) {
                    mErrorLayout.setVisibility(View.VISIBLE);
                    mErrorLayout.showNoResultView();
                    return;
                }
                // Replaces the adapter's data with the returned notices.
                noticeAdapter.setNewData(resBody.notices);
            }
        });
    }
}
