/*
 * A points screen. It sets up a two-page gains/losses pager with a tab indicator, then fetches the
 * score once. On success it shows the total, stores it in LoginManager, and passes the detail
 * lists to the adapter. The layout, title and score display come from overridable methods that
 * ScoreDetailActivity replaces, so onCreate reads them rather than fixed resources.
 */
package com.qualerel.go.launcher.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.module.account.adapter.ScorePagerAdapter;
import com.qualerel.go.module.account.entity.resbody.GetScoreDetailResBody;
import com.qualerel.go.module.account.entity.resbody.GetScoreResBody;
import com.qualerel.go.module.account.request.ScoreRequester;
import com.qualerel.go.module.login.LoginManager;
import com.qualerel.go.widget.RcoreTabPageIndicator;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 我的积分（AccountBridge.SCORE）：标题显示当前积分，下方获得/支出两页明细（getscore）
 */
public class ScoreActivity extends ActionBarActivity {

    RcoreTabPageIndicator indicator;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setTitle(getString(getTitleId()));
        ButterKnife.bind(this);

        // 指示器须绑定到有适配器的 ViewPager，否则测量时抛出异常
        final ScorePagerAdapter adapter = new ScorePagerAdapter(this);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

        new ScoreRequester(this).fetchScore(new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                GetScoreResBody body = response.getResponseBody(GetScoreResBody.class);
                // When the score body is null the total is left unchanged, but the detail lists
                // are still set from the same response.
                if (body != null) {
                    showScore(body.score);
                    LoginManager.getInstance(ScoreActivity.this).setScore(body.score);
                }
                // A null detail body clears both pages, because setData empties its lists first.
                adapter.setData(response.getResponseBody(GetScoreDetailResBody.class));
            }
        });
    }

    /**
     * 积分明细页（子类）换用自己的布局、标题和积分显示
     */
    protected int getLayoutId() {
        return R.layout.activity_score;
    }

    protected int getTitleId() {
        return R.string.score;
    }

    protected void showScore(String score) {
        // For example, a score of "120" gives the score title, a space, then 120.
        setTitle(getString(R.string.score) + " " + score);
    }
}
