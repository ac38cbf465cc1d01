/*
 * Reuses ScoreActivity's request and gains/losses pager with its own layout and title, and writes
 * the score into tv_score instead of the title. The rule link opens a one-button dialog.
 */
package com.qualerel.go.launcher.ui.activity;

import android.support.v7.widget.AppCompatTextView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.widget.helper2.DialogFactory;

/**
 * 积分明细（ScoreBridge.SCORE_DETAIL）：当前积分与获得/支出明细取自 getscore，取法同 ScoreActivity
 */
public class ScoreDetailActivity extends ScoreActivity {

    TextView tv_score;
    AppCompatTextView tv_score_rule;
    TextView tv_line;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_detail;
    }

    @Override
    protected int getTitleId() {
        return R.string.score_detail;
    }

    @Override
    protected void showScore(String score) {
        // tv_score is bound by ButterKnife.bind in the parent's onCreate, before the request that
        // calls this is sent.
        tv_score.setText(score);
    }

    void onClickScoreRule() {
        DialogFactory.createWithRightButton(this, getString(R.string.score_rule), getString(R.string.got_it)).show();
    }
}
