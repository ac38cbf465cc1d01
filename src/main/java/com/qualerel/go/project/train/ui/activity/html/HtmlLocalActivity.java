/*
 * Minimal web page screen. start packs title and url into an Intent. onCreate builds a WebView in
 * code as the whole content, sets the title and loads the url. No layout file or view binding is
 * involved, and the WebView keeps its default settings.
 */
package com.qualerel.go.project.train.ui.activity.html;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.qualerel.go.component.activity.ActionBarActivity;

/**
 * 带标题栏的网页（extras: title, url）
 */
public class HtmlLocalActivity extends ActionBarActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, HtmlLocalActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
