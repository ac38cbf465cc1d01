/*
 * Takes a title and an HTML string from the launch extras built by createBundle, and renders the
 * HTML as styled text below a back-enabled action bar.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;

/**
 * 显示一段HTML说明文字（如保险条款），标题由调用方给出
 */
public class HotelHtmlActivity extends ActionBarActivity {

    private static final String KEY_TITLE = "title";
    private static final String KEY_HTML = "html";

    public static Bundle createBundle(String title, String html) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_HTML, html);
        return bundle;
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, HotelHtmlActivity.class);
        intent.putExtras(bundle);
        // Starting an activity from a context that is not an Activity needs the new task flag, or
        // Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_html_activity);
        setTitle(getIntent().getStringExtra(KEY_TITLE));
        setBackEnabled();
        String html = getIntent().getStringExtra(KEY_HTML);
        ((TextView) findViewById(R.id.tv_html_content)).setText(html == null ? "" : Html.fromHtml(html));
    }
}
