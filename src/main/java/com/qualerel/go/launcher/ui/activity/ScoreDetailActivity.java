package com.qualerel.go.launcher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.module.account.adapter.ScorePagerAdapter;
import com.qualerel.go.module.account.entity.resbody.GetScoreDetailResBody;
import com.qualerel.go.module.account.entity.resbody.GetScoreResBody;
import com.qualerel.go.module.account.request.ScoreRequester;
import com.qualerel.go.module.login.LoginManager;
import com.qualerel.go.widget.RcoreTabPageIndicator;
import com.qualerel.go.widget.ScoreViewPager;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.widget.helper2.DialogFactory;

/**
 * 积分明细（ScoreBridge.SCORE_DETAIL）：当前积分与获得/支出明细取自 getscore
 */
public class ScoreDetailActivity extends ActionBarActivity {

    RcoreTabPageIndicator indicator;
    ScoreViewPager viewPager;
    TextView tv_score;
    AppCompatTextView tv_score_rule;
    TextView tv_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_detail);
        setTitle(getString(R.string.score_detail));
        ButterKnife.bind(this);

        // 指示器须绑定到有适配器的 ViewPager，否则测量时抛出异常
        final ScorePagerAdapter adapter = new ScorePagerAdapter(this);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

        new ScoreRequester(this).fetchScore(new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                GetScoreResBody body = response.getResponseBody(GetScoreResBody.class);
                if (body != null) {
                    tv_score.setText(body.score);
                    LoginManager.getInstance(ScoreDetailActivity.this).setScore(body.score);
                }
                adapter.setData(response.getResponseBody(GetScoreDetailResBody.class));
            }
        });
    }

    void onClickScoreRule() {
        DialogFactory.createWithRightButton(this, getString(R.string.score_rule), getString(R.string.got_it)).show();
    }
}
