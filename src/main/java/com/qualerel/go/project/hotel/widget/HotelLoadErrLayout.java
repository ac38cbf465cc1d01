/*
 * Builds a horizontally centred error panel from R.layout.layout_err with two alternative
 * sub-panels, a no-result panel and a network-error panel, and switches between them. The show and
 * set methods fill titles, tips, icons and button texts, and most of them make one panel visible
 * while hiding the other. Clicks on the two buttons pass through onClick to the ErrorClickListener
 * set by the caller. showConditions fills the no-result panel's condition area with rows built by
 * ConditionLayout and rebuilds them when a condition changes. Most methods dereference the views
 * cached in initView without checks, so they rely on the layout supplying every id.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.project.hotel.callback.ConditionSelectListener;
import com.qualerel.go.project.hotel.entity.obj.ConditionEntity;
import com.qualerel.go.project.hotel.entity.obj.ConditionLayout;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.ResponseContent;
import com.qualerel.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Marked for the NBS instrumentation agent; onClick reports the start and end of each click to its
 * trace engine.
 */
@NBSInstrumented
public class HotelLoadErrLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Root of the no-result sub-panel; if the inflated layout lacks R.id.include_noresult it stays
     * null, and so does every child field looked up through it.
     */
    private View noResultView;
    private ErrorClickListener errorClickListener;
    private TextView noResultTitleTextView;
    private TextView noResultTipsTextView;// 无结果情况下的帮助提示信息
    private LinearLayout noResultConditionLayout;// 用于获取无结果条件布局
    /**
     * Root of the network-error sub-panel; its children are looked up only when this is non-null.
     */
    private View noWifiView;
    private Button retryButton;
    private TextView nowifiTitleTextView;
    private TextView nowifiTipsTextView;// 无网络情况下的帮助提示信息
    private Button refreshNetButton;
    private View noResultMarginTopView;// 无结果时上边的留白
    private View nowifiMarginTopView;// 无网络异常时上边的留白
    /**
     * When true, showError clears the title drawable instead of loading the network or server
     * icon; it starts false.
     */
    private boolean hideIcon = false;

    public HotelLoadErrLayout(Context context) {
        super(context);
        initView();
    }

    public HotelLoadErrLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();

    }

    public HotelLoadErrLayout(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        initView();

    }

    /**
     * Inflates the shared layout, caches its child views and routes both buttons to this view's
     * onClick; in the layout editor it does nothing, so every field stays null there.
     */
    private void initView() {
        if (!isInEditMode()) {
            setGravity(Gravity.CENTER_HORIZONTAL);
            // Inflated without a parent, so the root gets no layout params here; addView below
            // attaches it with default params.
            View v = View.inflate(getContext(), R.layout.layout_err, null);

            if (v != null) {
                noResultView = v.findViewById(R.id.include_noresult);
                noWifiView = v.findViewById(R.id.include_nowifi);
            }

            if (noResultView != null) {
                noResultTitleTextView = (TextView) noResultView.findViewById(R.id.load_tv_noresult);
                noResultMarginTopView = noResultView.findViewById(R.id.margin_top_view);
                noResultTipsTextView = (TextView) noResultView.findViewById(R.id.load_tv_tips);
                retryButton = (Button) noResultView.findViewById(R.id.load_btn_retry);
                noResultConditionLayout = (LinearLayout) noResultView.findViewById(R.id.ll_noresult_conditions);
            }

            if (noWifiView != null) {
                nowifiTitleTextView = (TextView) noWifiView.findViewById(R.id.load_tv_nowifi);
                nowifiMarginTopView = noWifiView.findViewById(R.id.nowifi_margin_top_view);
                nowifiTipsTextView = (TextView) noWifiView.findViewById(R.id.load_tv_nowifi_tips);
                refreshNetButton = (Button) noWifiView.findViewById(R.id.load_btn_refresh_net);
            }

            // Null checks let a layout variant omit a button; that button then simply has no click
            // handler.
            if (refreshNetButton != null) {
                refreshNetButton.setOnClickListener(this);
            }

            if (retryButton != null) {
                retryButton.setOnClickListener(this);
            }
            addView(v);
        }
    }

    /**
     * 隐藏错误页面
     */
    public void hideErrorViews() {
        // Hides both inner panels but leaves this container's own visibility as it was.
        noResultView.setVisibility(View.GONE);
        noWifiView.setVisibility(View.GONE);
    }

    /**
     * 页面出错
     */
    public void showError(ErrorInfo error, String message) {
        // The container itself is made visible here; which inner panel shows depends only on
        // whether error is null.
        setVisibility(VISIBLE);
        // A non-null error always shows the network-error panel, while a null error is treated as
        // a successful load with no results.
        if (error != null) {
            noResultView.setVisibility(View.GONE);
            noWifiView.setVisibility(View.VISIBLE);
            // Restores the tips line and title size before new text is set, undoing changes other
            // setters may have made.
            prepareNoWifiView();
            // Code -50 picks the strings and icon named for a disconnect; any other code falls
            // back to the generic network-error strings and the melt icon.
            if (error.getCode() == -50) {
                nowifiTitleTextView.setText(R.string.common_nowifi_disconnect_title);
                // With hideIcon true the top drawable is cleared, so the title shows no icon.
                nowifiTitleTextView.setCompoundDrawables(null, hideIcon ? null : ToastUtils.getDrawable(getContext(),
                        R.drawable.icon_no_result_network, 0, 0), null, null);
                nowifiTipsTextView.setText(R.string.common_nowifi_disconnect_tips);
            } else {
                // 不是网络错误，可能是服务端错误
                nowifiTitleTextView.setText(R.string.common_nowifi_networkerror_title);
                nowifiTitleTextView.setCompoundDrawables(null, hideIcon ? null : ToastUtils.getDrawable(getContext(),
                        R.drawable.icon_no_result_melt, 0, 0), null, null);
                nowifiTipsTextView.setText(R.string.common_nowifi_networkerror_tips);
            }
            // The button text is reset on every error, so a label set earlier through
            // setNoWifiBtnText does not carry over.
            refreshNetButton.setText(R.string.common_nowifi_button_retry);
        } else {
            // 无结果
            noWifiView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
            // An empty or null message falls back to the generic network-error title, even though
            // this is the no-result panel.
            if (!TextUtils.isEmpty(message)) {
                noResultTitleTextView.setText(message);
            } else {
                noResultTitleTextView.setText(R.string.common_nowifi_networkerror_title);
            }

        }
    }

    @Deprecated
    public void showResultWithHeader(ResponseContent.Header header, String message) {
        // Only whether header is null matters: non-null shows the retry button, null leaves its
        // visibility unchanged; an empty message keeps the previous title.
        setVisibility(VISIBLE);
        if (header != null) {
            retryButton.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(message)) {
            noResultTitleTextView.setText(message);
        }
        noWifiView.setVisibility(View.GONE);
        noResultView.setVisibility(View.VISIBLE);
    }

    @Deprecated
    public void showErrorByCode(ErrorInfo error, String message) {
        // Both panels are hidden first so each case turns on just the one it needs; unlike
        // showError, this leaves the container's visibility and the tips view untouched.
        if (error != null) {
            noResultView.setVisibility(View.GONE);
            noWifiView.setVisibility(View.GONE);
            switch (error.getCode()) {
                case -50:
                    noWifiView.setVisibility(View.VISIBLE);
                    nowifiTitleTextView.setText(getResources().getString(R.string.common_network_connect_failed_msg));
                    nowifiTitleTextView.setCompoundDrawables(null, ToastUtils.getDrawable(getContext(),
                            R.drawable.icon_no_result_network, 0, 0), null, null);
                    break;
                case -51:
                    noWifiView.setVisibility(View.VISIBLE);
                    nowifiTitleTextView.setText(getResources().getString(R.string.common_server_error_msg));
                    nowifiTitleTextView.setCompoundDrawables(null, ToastUtils.getDrawable(getContext(),
                            R.drawable.icon_no_result_melt, 0, 0), null, null);
                    // After -51 the refresh button stays hidden until showRefreshButton is called.
                    refreshNetButton.setVisibility(View.GONE);
                    break;
                case -2:
                    noWifiView.setVisibility(View.VISIBLE);
                    nowifiTitleTextView.setText(getResources().getString(R.string.common_no_network_msg));
                    nowifiTitleTextView.setCompoundDrawables(null, ToastUtils.getDrawable(getContext(),
                            R.drawable.icon_no_result_melt, 0, 0), null, null);
                    break;
                // Codes other than -50, -51 and -2 go to the no-result panel, titled with message
                // or, if that is empty, with the error's own description.
                default:
                    if (!TextUtils.isEmpty(message)) {
                        noResultTitleTextView.setText(message);
                    } else {
                        noResultTitleTextView.setText(error.getDesc());
                    }
                    noWifiView.setVisibility(View.GONE);
                    noResultView.setVisibility(View.VISIBLE);
                    break;
            }
        } else {// 有网无结果
            // Here the fallback title is the server-error string, whereas showError falls back to
            // the network-error title.
            if (!TextUtils.isEmpty(message)) {
                noResultTitleTextView.setText(message);
            } else {
                noResultTitleTextView.setText(getResources().getString(R.string.common_server_error_msg));
            }
            noWifiView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the tips line again and resets the title size; the dimension is read in pixels and
     * applied with COMPLEX_UNIT_PX so it is not scaled for density a second time.
     */
    public void prepareNoWifiView() {
        // 恢复帮助提示信息时可能不可见
        nowifiTipsTextView.setVisibility(View.VISIBLE);
        nowifiTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(
                R.dimen.text_size_title));
    }

    public void hideRetryButton() {
        retryButton.setVisibility(View.GONE);
    }

    public void showRetryButton() {
        retryButton.setVisibility(View.VISIBLE);
    }

    /**
     * These getters expose the inner views for direct customisation; each returns null if its id
     * was missing or the view was built in the editor.
     */
    public TextView getLoadNoReslutTipTextView() {
        return noResultTipsTextView;
    }

    public Button getLoad_btn_refresh_net() {
        return refreshNetButton;
    }

    public Button getLoad_btn_retry() {
        return retryButton;
    }

    public TextView getLoad_tv_noresult() {
        return noResultTitleTextView;
    }

    public TextView getLoad_tv_nowifi() {
        return nowifiTitleTextView;
    }

    public LinearLayout getNoresultConditionLayout() {
        return noResultConditionLayout;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the whole handler for the tracing agent.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        // Dispatch is by view id, so these ids must match the ones wired in initView; a click is
        // dropped while no listener is set.
        if (id == R.id.load_btn_retry) {
            if (errorClickListener != null) {
                errorClickListener.onRetryClick();
            }
        } else if (id == R.id.load_btn_refresh_net) {
            if (errorClickListener != null) {
                errorClickListener.onRefreshNetClick();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setErrorClickListener(ErrorClickListener listener) {
        errorClickListener = listener;
    }

    /**
     * Each spacer gets new params with zero width and a height of marginTop pixels, which replace
     * any margins or weight set in XML.
     */
    public void setInnerMarginTopHeight(int marginTop) {
        if (noResultMarginTopView != null) {
            noResultMarginTopView.setLayoutParams(new LinearLayout.LayoutParams(0, marginTop));
        }
        if (nowifiMarginTopView != null) {
            nowifiMarginTopView.setLayoutParams(new LinearLayout.LayoutParams(0, marginTop));
        }
    }

    /**
     * Resolves the string and delegates; an empty string leaves the current button text.
     */
    public void setNoResultBtnText(int resid) {
        setNoResultBtnText(getResources().getString(resid));
    }

    public void setNoResultBtnText(String text) {
        if (!TextUtils.isEmpty(text))
            retryButton.setText(text);
    }

    /**
     * An exception while loading the drawable, such as one from an unknown resource id, is
     * swallowed and the current icon stays.
     */
    public void setNoResultIcon(int resid) {
        try {
            noResultTitleTextView.setCompoundDrawables(null, ToastUtils.getDrawable(getContext(), resid, 0, 0), null, null);
        } catch (Exception localException) {
        }
    }

    public void setNoResultTips(int resid) {
        try {
            setNoResultTips(getResources().getString(resid));
        } catch (Exception localException) {
            noResultTitleTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Non-empty text shows the tips line and resets the title to the standard title size; empty or
     * null text changes nothing.
     */
    public void setNoResultTips(String text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                noResultTipsTextView.setVisibility(View.VISIBLE);
                noResultTipsTextView.setText(text);
                noResultTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(R.dimen.text_size_title));
            }
        } catch (Exception localException) {
            noResultTitleTextView.setVisibility(View.GONE);
        }

    }

    public void setNoWifiBtnText(int resid) {
        setNoWifiBtnText(getResources().getString(resid));
    }

    public void setNoWifiBtnText(String text) {
        if (!TextUtils.isEmpty(text))
            refreshNetButton.setText(text);
    }

    /**
     * 设置错误信息内容中的文本
     */
    public void setNoWifiContent(String content) {
        // The content is parsed as HTML, so tags such as <b> are rendered rather than shown; the
        // panels still switch when content is empty, keeping the old title.
        if (!TextUtils.isEmpty(content)) {
            nowifiTitleTextView.setText(Html.fromHtml(content));
        }
        noResultView.setVisibility(View.GONE);
        noWifiView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置错误信息内容中的文本
     */
    public void setResultContent(String content) {
        // Same HTML handling as setNoWifiContent, but it switches to the no-result panel instead.
        if (!TextUtils.isEmpty(content)) {
            noResultTitleTextView.setText(Html.fromHtml(content));
        }
        noResultView.setVisibility(View.VISIBLE);
        noWifiView.setVisibility(View.GONE);
    }

    public void setNoWifiTips(int resid) {
        try {
            setNoWifiTips(getResources().getString(resid));
        } catch (Exception localException) {
            nowifiTitleTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty text keeps the current tips, and unlike prepareNoWifiView this does not change the
     * tips line's visibility.
     */
    public void setNoWifiTips(String text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                nowifiTipsTextView.setText(text);
            }
        } catch (Exception localException) {
            nowifiTitleTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示刷新按钮
     */
    public void showRefreshButton() {
        refreshNetButton.setVisibility(View.VISIBLE);
    }

    /**
     * 显示无结果文本提示
     */
    public void showNoResultText(String text) {
        // Sets plain text, unlike setResultContent; empty text keeps the old title.
        if (!TextUtils.isEmpty(text)) {
            noResultTitleTextView.setText(text);
        }
        noResultView.setVisibility(View.VISIBLE);
        noWifiView.setVisibility(View.GONE);
    }

    /**
     * Clears the condition area, asks a new ConditionLayout to build a list of rows from
     * conditions, and adds those rows in order. When a condition changes, the same ConditionLayout
     * calls back with a new row list, which replaces the displayed rows.
     */
    public void showConditions(List<? extends ConditionEntity> conditions,
                               final ConditionChangeListener conditionChangeListener) {
        noResultConditionLayout.removeAllViews();

        ConditionLayout conditionLayout = new ConditionLayout(getContext());
        conditionLayout.setConditionsList(conditions);
        conditionLayout.setDelConditionListen(new ConditionSelectListener() {

            @Override
            public void onConditionsChanged(ConditionEntity condition, ArrayList<LinearLayout> linearLayouts) {
                // The area is rebuilt from the passed list before the caller is told; a null
                // conditionChangeListener still gets the rows updated.
                noResultConditionLayout.removeAllViews();
                int size = linearLayouts.size();
                for (int i = 0; i < size; i++) {
                    noResultConditionLayout.addView(linearLayouts.get(i));
                }
                if (conditionChangeListener != null) {
                    conditionChangeListener.onConditionChanged(condition);
                }
            }
        });
        ArrayList<LinearLayout> conditionLayouts = conditionLayout.makeConditionLayout();
        int size = conditionLayouts.size();
        for (int i = 0; i < size; i++) {
            noResultConditionLayout.addView(conditionLayouts.get(i));
        }
    }


    /**
     * Called after the condition rows have been redrawn, with the condition that changed.
     */
    public interface ConditionChangeListener {
        void onConditionChanged(ConditionEntity conditionEntity);
    }


    /**
     * onRetryClick comes from the no-result panel's button, and onRefreshNetClick from the
     * network-error panel's button.
     */
    public interface ErrorClickListener {
        void onRetryClick();

        void onRefreshNetClick();
    }


}
