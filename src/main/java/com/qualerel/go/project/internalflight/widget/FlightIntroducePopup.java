/*
 * Wraps a full-screen dialog that shows a plain title over HTML content, parsed with
 * Html.fromHtml, inside a scroll view. Views are inflated once at construction and setContent
 * fills them. show creates the dialog lazily on first use and reuses it afterwards.
 */
package com.qualerel.go.project.internalflight.widget;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.widget.helper2.FullScreenDialogFactory;
import com.qualerel.widget.helper2.FullScreenDialogFactory.FullScreenDialog;

/**
 * 显示标题和 HTML 内容的介绍窗口
 */
public class FlightIntroducePopup {

    private TextView titleView;
    private TextView contentText;
    private ScrollView scrollView;
    private FullScreenDialog dialog = null;
    private Activity activity;
    private View rootView;

    public FlightIntroducePopup(Activity act) {
        activity = act;
        initViews();
    }

    public void initViews() {
        // The null check makes repeated calls no-ops, so the same views are kept.
        if (rootView == null) {
            rootView = View.inflate(activity, R.layout.flight_window_introduce, null);
            scrollView = (ScrollView)rootView.findViewById(R.id.sl_content);
            titleView = (TextView) rootView.findViewById(R.id.tv_title);
            contentText = (TextView) rootView.findViewById(R.id.tv_content);
        }
    }

    public void setContent(String title, String content) {
        titleView.setText(title);
        contentText.setText(Html.fromHtml(content));
    }

    public void show() {
        if (dialog == null) {
            dialog = FullScreenDialogFactory.create(activity, rootView);
            dialog.setCancelOnOutside(false);
        }
        // Resets scrolling on every show, so a reused dialog starts at the top of the content.
        scrollView.scrollTo(0, 0);
        dialog.show();
    }

}
