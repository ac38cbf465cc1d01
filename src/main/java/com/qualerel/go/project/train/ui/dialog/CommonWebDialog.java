/*
 * Shows a web page inside an activity styled as a dialog. The static show method starts it with
 * the url as an extra. onCreate attaches a progress client and a close listener before loading the
 * page, and both helpers reach back into this activity through its package-visible fields.
 */
package com.qualerel.go.project.train.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.qualerel.go.R;

/**
 * 弹窗样式的网页（extra: url）
 */
public class CommonWebDialog extends Activity {

    WebView webView;
    ImageView ivCloseBtn;
    ProgressBar progressBar;

    /**
     * No new-task flag is set, so the caller should pass an Activity context.
     */
    public static void show(Context context, String url) {
        Intent intent = new Intent(context, CommonWebDialog.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_common_web_dialog);
        ButterKnife.bind(this);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Attached before loadUrl, so the first progress reports for the page already reach the
        // bar.
        webView.setWebChromeClient(new ProgressChromeClient(this));
        ivCloseBtn.setOnClickListener(new CloseClickListener(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
