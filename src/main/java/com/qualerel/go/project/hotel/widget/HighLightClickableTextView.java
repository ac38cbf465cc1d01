/*
 * A TextView that marks the first occurrence of a keyword in a text with a colored, clickable span
 * that opens a routed URL. Callers store the text, keyword, URL, color and underline choice
 * through the setters, then call applyHighLight to build and show the spanned text, since the
 * setters alone change nothing on screen. Clicks reach the span only because the constructor
 * installs LinkMovementMethod, and the Activity taken from the context is used both to resolve the
 * color and to start the route.
 */
package com.qualerel.go.project.hotel.widget;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.qualerel.go.R;
import com.qualerel.urlroute.Router;

public class HighLightClickableTextView extends TextView {

    private Activity activity = null;

    private String fullText = null;
    private String keyword = null;
    private String jumpUrl = null;

    private boolean underLine = false;
    /**
     * Holds a color resource id, not a color value; it is resolved to an actual color only when
     * the spans are built.
     */
    private int highLightColor = R.color.main_red;

    public HighLightClickableTextView(Context context) {
        this(context, null);
    }

    public HighLightClickableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HighLightClickableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A context that is not an Activity makes this cast throw ClassCastException, so the view
        // must be inflated or created with an Activity.
        this.activity = (Activity) context;
        //使ClickableSpan可以响应点击
        this.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns null when keyword or text is empty, so applyHighLight then clears the text; an
     * absent keyword gives the plain text without spans. For "Call us now" and keyword "us", start
     * is 5 and both spans cover 5 to 7.
     */
    private SpannableStringBuilder buildHighLightText() {
        SpannableStringBuilder ssb = null;


        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(fullText)) {

            int len = keyword.length();
            int start = fullText.indexOf(keyword);

            ssb = new SpannableStringBuilder(fullText);

            if (start >= 0) {
                ssb.setSpan(new ClickableSpan() {

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Reads the underline flag each time the span is drawn.
                        ds.setUnderlineText(underLine);
                    }

                    @Override
                    public void onClick(View widget) {
                        NBSEventTraceEngine.onClickEventEnter(widget, this);
                        // With an empty jumpUrl the click only records the trace enter and exit
                        // calls.
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            Router.urlRoute(jumpUrl)
                                    .start(activity);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }

                }, start, start + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The color is fixed here, so a later setHighLightColor needs another
                // applyHighLight to show.
                ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(highLightColor)), start, (start + len), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        return ssb;
    }

    public void applyHighLight() {
        this.setText(buildHighLightText());
    }

    /**
     * Only stores the values; call applyHighLight afterwards to rebuild the displayed text.
     */
    public void setHighLightText(String fullText, String keyword, String jumpUrl) {
        this.fullText = fullText;
        this.keyword = keyword;
        this.jumpUrl = jumpUrl;
    }

   public void setHighLightColor(int colorId) {
       this.highLightColor = colorId;
   }

    public void setUnderLineShow(boolean needUnderLine) {
        this.underLine = needUnderLine;
    }

}
