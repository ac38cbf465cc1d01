/*
 * Shows a promotional banner image on the hotel detail screen and, when it is tapped, opens a
 * dialog that shows a web page. bindSlogan hides the widget when there is no image URL; otherwise
 * it loads the image and attaches a click listener that captures the bound slogan. A tap opens the
 * dialog only when the slogan has a content URL, and then logs a tracking event with the id stored
 * by setEventId. The dialog and its WebView are built on the first tap and reused afterwards.
 */
package com.qualerel.go.project.hotel.widget.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.entity.obj.BottomSlogan;
import com.qualerel.image.ImageLoader;
import com.qualerel.track.TrackManager;
import com.qualerel.utils.display.ScreenUtils;
import com.qualerel.widget.helper2.BaseDialog;

/**
 * 酒店详情页的底部广告条
 */
public class HotelBottomSlogonWidget extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;

    private View rootView;
    private ImageView slogonImage;
    /**
     * Null until the first tap that has content; it is then reused, so the page it first loaded
     * stays in it.
     */
    private BaseDialog slogonDialog;
    private WebView slogonWebView;
    /**
     * Stays null unless setEventId is called, and is passed unchanged to every tracking call.
     */
    private String eventId;

    public HotelBottomSlogonWidget(Context context) {
        this(context, null);
    }

    public HotelBottomSlogonWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelBottomSlogonWidget(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // Because attachToRoot is true, the layout is added as a child of this widget and the
        // returned view is this widget, not the layout's own root.
        rootView = inflater.inflate(
                R.layout.hotel_bottom_slogon_layout, this, true);
        slogonImage = (ImageView) rootView
                .findViewById(R.id.iv_bottom_slogon);
    }

    /**
     * The URL is loaded only when the dialog is first built; later calls just show the existing
     * dialog again if it is hidden.
     */
    private void showSlogonDialog(String url) {
        if (slogonDialog == null) {
            View view = inflater.inflate(
                    R.layout.hotel_bottom_slogon_dialog_layout,
                    null);
            slogonWebView = (WebView) view
                    .findViewById(R.id.hotel_slogon_webview);

            WebSettings webSettings = slogonWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // Wide viewport together with overview mode makes the page's full width fit inside the
            // dialog.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            slogonWebView.loadUrl(url);

            slogonWebView.setWebViewClient(new WebViewClient() {

                // URL加载
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the link in the same view and returning true keeps navigation inside
                    // the dialog instead of handing it to another app.
                    view.loadUrl(url);
                    return true;
                }

            });

            slogonDialog = new BaseDialog(context);
            slogonDialog.setCanceledOnTouchOutside(true);

            // The dialog is 3/4 of the screen width with a 3:4 aspect, e.g. a 1080 px screen gives
            // 810 by 1080 px.
            int width = (int) (ScreenUtils.getScreenWidth(context) * 0.75);
            int height = width * 4 / 3;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width,
                    height);

            slogonDialog.setContentView(view, params);
        }
        if (!slogonDialog.isShowing()) {
            slogonDialog.show();
        }
    }

    public void bindSlogan(final BottomSlogan slogan) {
        // A null slogan or one with no image URL collapses the widget so it takes no space.
        if (slogan == null || TextUtils.isEmpty(slogan.slogonUrl)) {
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        // RGB_565 uses 2 bytes per pixel instead of 4, at the cost of transparency.
        ImageLoader.getInstance()
                .displayWithConfig(
                        slogan.slogonUrl,
                        slogonImage,
                        R.drawable.bg_default_common,
                        R.drawable.bg_default_common,
                        Bitmap.Config.RGB_565);

        // Each bind replaces the previous listener, so a tap always uses the latest slogan.
        slogonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With no content URL, a tap opens nothing and logs nothing.
                if (!TextUtils.isEmpty(slogan.slogonContent)) {
                    showSlogonDialog(slogan.slogonContent);
                    // The context must be an Activity, or this cast throws.
                    TrackManager.getInstance(context).trackActivity(
                            (Activity) context, eventId, "chakanzengxin");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
