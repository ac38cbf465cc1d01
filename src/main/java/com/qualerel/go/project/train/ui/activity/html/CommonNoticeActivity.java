/*
 * Plain notice screen. The title extra is used both as the action bar title and in tvTitle, and
 * the content extra fills tvContent. ButterKnife binds the views right after setContentView,
 * because binding needs the inflated layout.
 */
package com.qualerel.go.project.train.ui.activity.html;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;

/**
 * 通知页（route GRABNOTICE，extras: title, content）
 */
public class CommonNoticeActivity extends ActionBarActivity {

    TextView tvTitle;
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_common_notice_activity);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        tvTitle.setText(title);
        tvContent.setText(getIntent().getStringExtra("content"));
    }
}
