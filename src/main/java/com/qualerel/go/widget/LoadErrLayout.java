/*
 * Shows one of two inflated panels: a "no result" panel with title, tip line and retry button, or
 * a "no network" panel with title, tips and refresh button. Each show or content method makes one
 * panel visible and hides the other. Callers first pick a panel through showError,
 * showErrorByCode, showNoResultTips or the content setters, then adjust texts, icon, spacer height
 * and button size. Both buttons feed onClick, which forwards to the one ErrorClickListener by view
 * ID. Every view field is filled by initView, so the other methods expect it to have run outside
 * edit mode.
 */
package com.qualerel.go.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.ResponseContent;
import com.qualerel.utils.display.DensityUtils;
import com.qualerel.utils.ui.ToastUtils;

/**
 * 请求错误信息布局
 */
@NBSInstrumented
public class LoadErrLayout extends RelativeLayout implements View.OnClickListener {

    private View mNoResultLayout;
    private TextView mNoResultTitle;
    private LinearLayout mNoResultConditionLayout;
    private View mNoResultMarginTopView;
    private TextView mNoResultTip;
    private TextView mNoWifiTips;
    private Button mRetryBtn;

    private View mNoWifiLayout;
    private TextView mNoWifiTitle;
    private View mNoWifiMarginTopView;
    private Button mRefreshNetBtn;
    /**
     * Stored by setRefreshBtnLarge; while true, showError puts no top icon on the no-network
     * title.
     */
    private boolean isBtnLarge = false;
    /**
     * Single receiver for both button clicks; when null, clicks do nothing.
     */
    private ErrorClickListener errorClickListener;

    public LoadErrLayout(Context context) {
        super(context);
        initView();
    }

    public LoadErrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadErrLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // In the layout editor preview nothing is inflated, so every view field stays null.
        if (!isInEditMode()) {
            setGravity(Gravity.CENTER_HORIZONTAL);
            // Inflated without a parent, so the root's layout_ attributes are not applied; addView
            // at the end attaches it with this RelativeLayout's default params, centred
            // horizontally by the gravity set above.
            View view = inflate(getContext(), R.layout.layout_err, null);
            /* 无结果根布局 */
            if (null != view) {
                mNoResultLayout = view.findViewById(R.id.include_noresult);
                mNoWifiLayout = view.findViewById(R.id.include_nowifi);
            }

            // Each lookup is guarded, so a missing include leaves its children unset instead of
            // failing here.
            if (null != mNoResultLayout) {
                mNoResultTitle = (TextView) mNoResultLayout.findViewById(R.id.load_tv_noresult);
                mNoResultMarginTopView = mNoResultLayout.findViewById(R.id.margin_top_view);
                mNoResultTip = (TextView) mNoResultLayout.findViewById(R.id.load_tv_tips);  //无结果提示
                mRetryBtn = (Button) mNoResultLayout.findViewById(R.id.load_btn_retry);
                mNoResultConditionLayout = (LinearLayout) mNoResultLayout.findViewById(R.id.ll_noresult_conditions);
            }

            /* 无Wi-Fi根布局 */
            if (null != mNoWifiLayout) {
                mNoWifiTitle = (TextView) mNoWifiLayout.findViewById(R.id.load_tv_nowifi);
                mNoWifiMarginTopView = mNoWifiLayout.findViewById(R.id.nowifi_margin_top_view);
                mNoWifiTips = (TextView) mNoWifiLayout.findViewById(R.id.load_tv_nowifi_tips);
                mRefreshNetBtn = (Button) mNoWifiLayout.findViewById(R.id.load_btn_refresh_net);
            }

            // Both buttons share this class as listener; onClick tells them apart by resource ID.
            if (mRefreshNetBtn != null) {
                mRefreshNetBtn.setOnClickListener(this);
            }
            if (mRetryBtn != null) {
                mRetryBtn.setOnClickListener(this);
            }
            addView(view);
        }
    }

   /*------------------------------------------------------页面 显示--------------------------------------------------*/

    /**
     * 显示为无结果
     */
    public void showNoResultView() {
        // Hides the title but restyles the tip line with title size and hint colour, so the tip
        // becomes the only message; this view's own visibility is not changed.
        mNoResultTitle.setVisibility(GONE);
        mNoResultLayout.setVisibility(VISIBLE);
        mNoWifiLayout.setVisibility(GONE);
        mNoResultTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
        mNoResultTip.setTextColor(getResources().getColor(R.color.main_hint));

    }

    /**
     * 显示为接口加载失败（netException）
     *
     * @param noResultTxt 当errorInfo为空时显示
     */
    public void showError(ErrorInfo errorInfo, String noResultTxt) {
        // Makes the whole layout visible even if the caller hid it earlier.
        this.setVisibility(View.VISIBLE);
        // Any non-null error goes to the no-network panel; only a null error falls through to the
        // no-result panel with the given text.
        if (errorInfo != null) {
            mNoResultLayout.setVisibility(View.GONE);
            mNoWifiLayout.setVisibility(View.VISIBLE);
            showNoWifiExtra();
            // Code -50 selects the disconnect title and tips; every other code gets the generic
            // network-error pair.
            if (errorInfo.getCode() == -50) {
                mNoWifiTitle.setText(R.string.common_nowifi_disconnect_title);
                // The top icon is left out while the large refresh button is active, matching
                // setRefreshBtnLarge, which clears it.
                mNoWifiTitle.setCompoundDrawables(null, isBtnLarge ? null : ToastUtils.getDrawable(getContext(), R.drawable.icon_no_result_network, 0, 0), null, null);
                mNoWifiTips.setText(R.string.common_nowifi_disconnect_tips);
            } else {
                mNoWifiTitle.setText(R.string.common_nowifi_networkerror_title);
                mNoWifiTitle.setCompoundDrawables(null, isBtnLarge ? null : ToastUtils.getDrawable(getContext(), R.drawable.icon_no_result_network, 0, 0), null, null);
                mNoWifiTips.setText(R.string.common_nowifi_networkerror_tips);
            }
            mRefreshNetBtn.setText(R.string.common_nowifi_button_retry);
        } else {
            mNoWifiLayout.setVisibility(View.GONE);
            mNoResultLayout.setVisibility(View.VISIBLE);
            mNoResultTitle.setVisibility(View.VISIBLE);
            // Empty or null text falls back to the network-error title string, so the title is
            // never left blank here.
            if (!TextUtils.isEmpty(noResultTxt)) {
                mNoResultTitle.setText(noResultTxt);
            } else {
                mNoResultTitle.setText(R.string.common_nowifi_networkerror_title);
            }
        }
    }

    /**
     * 显示提示文字
     */
    @Deprecated
    public void showHeaderError(ResponseContent.Header header, String noResultTxt) {
        this.setVisibility(View.VISIBLE);
        // The header only decides whether the retry button is shown; its content is not read, and
        // a null header leaves the button as it was.
        if (header != null) {
            mRetryBtn.setVisibility(VISIBLE);
        }

        // Empty text keeps whatever title was set before.
        if (!TextUtils.isEmpty(noResultTxt)) {
            mNoResultTitle.setText(noResultTxt);
        }

        mNoWifiLayout.setVisibility(View.GONE);
        mNoResultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示无结果文字
     */
    public void showNoResultTips(String tips) {
        // With empty tips the title keeps its earlier text and visibility; the panel switch still
        // happens.
        if (!TextUtils.isEmpty(tips)) {
            mNoResultTitle.setText(tips);
            mNoResultTitle.setVisibility(VISIBLE);
        }
        mNoResultLayout.setVisibility(VISIBLE);
        mNoWifiLayout.setVisibility(GONE);
    }

    /**
     * 是否加大刷新按钮
     */
    public boolean setRefreshBtnLarge(boolean isLarge) {
        // Returns false without touching isBtnLarge when either view was not found, so callers
        // know nothing was applied.
        if (mRefreshNetBtn == null || mNoWifiTitle == null) {
            return false;
        } else {
            isBtnLarge = isLarge;
            ViewGroup.LayoutParams layoutParams = mRefreshNetBtn.getLayoutParams();
            if (isLarge) {
                // Large mode uses fixed width and height from dimens with hint-size text; small
                // mode stretches to the parent width at 48dp high with title-size text.
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.load_btn_refresh_net_width);
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.load_btn_refresh_net_height);
                mRefreshNetBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_hint));
            } else {
                layoutParams.width = LayoutParams.MATCH_PARENT;
                layoutParams.height = DensityUtils.dpToPx(getContext(), 48.0F);
                mRefreshNetBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
            }
            // The same params object was edited in place; setting it again requests a new layout.
            mRefreshNetBtn.setLayoutParams(layoutParams);
            // 设置无网络显示效果
            if (isLarge) {
                // Only large mode removes the icon; going back to small leaves it off until
                // showError or showErrorByCode draws it again.
                mNoWifiTitle.setCompoundDrawables(null, null, null, null);
            }
            return true;
        }
    }

    /**
     * 隐藏所有文字等布局
     */
    public void hideContent() {
        mNoResultLayout.setVisibility(View.GONE);
        mNoWifiLayout.setVisibility(View.GONE);
    }


    /**
     * 显示指定错误代码对应的错误信息：如果等于-50和-51为网络问题，服务器问题。 否则显示错误信息
     */
    @Deprecated
    public void showErrorByCode(ErrorInfo errorInfo, String noResultTip) {
        // Both panels are hidden first, so each case below only has to make its own panel visible.
        if (errorInfo != null) {
            mNoResultLayout.setVisibility(View.GONE);
            mNoWifiLayout.setVisibility(View.GONE);

            // -50, -51 and -2 each use the no-network panel with a different message; any other
            // code uses the no-result panel.
            switch (errorInfo.getCode()) {
                case -50:
                    mNoWifiLayout.setVisibility(View.VISIBLE);
                    mNoWifiTitle.setText(getResources().getString(R.string.common_network_connect_failed_msg));
                    mNoWifiTitle.setCompoundDrawables(null, ToastUtils.getDrawable(getContext(), R.drawable.icon_no_result_network, 0, 0), null, null);
                    break;

                case -51:
                    mNoWifiLayout.setVisibility(View.VISIBLE);
                    mNoWifiTitle.setText(getResources().getString(R.string.common_server_error_msg));
                    mNoWifiTitle.setCompoundDrawables(null, ToastUtils.getDrawable(getContext(), R.drawable.icon_no_result_network, 0, 0), null, null);

                    // Only this case hides the refresh button, and nothing in this method shows it
                    // again; showRefreshButton brings it back before the panel is reused.
                    mRefreshNetBtn.setVisibility(View.GONE);
                    break;

                case -2:
                    mNoWifiLayout.setVisibility(View.VISIBLE);
                    mNoWifiTitle.setText(getResources().getString(R.string.common_no_network_msg));
                    mNoWifiTitle.setCompoundDrawables(null, ToastUtils.getDrawable(getContext(), R.drawable.icon_no_result_network, 0, 0), null, null);
                    break;

                default:
                    // Caller text wins over the error's own description.
                    if (!TextUtils.isEmpty(noResultTip)) {
                        mNoResultTitle.setText(noResultTip);
                    } else {
                        mNoResultTitle.setText(errorInfo.getDesc());
                    }
                    mNoWifiLayout.setVisibility(View.GONE);
                    mNoResultLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // Unlike showError, a null error here falls back to the server-error message, and this
            // method never changes this view's own visibility.
            if (!TextUtils.isEmpty(noResultTip)) {
                mNoResultTitle.setText(noResultTip);
            } else {
                mNoResultTitle.setText(getResources().getString(R.string.common_server_error_msg));
            }
            mNoWifiLayout.setVisibility(View.GONE);
            mNoResultLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏刷新按钮
     */
    public void hideRefreshButton() {
        mRefreshNetBtn.setVisibility(View.GONE);
    }

    /**
     * 显示刷新按钮
     */
    public void showRefreshButton() {
        mRefreshNetBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Called by showError; makes the tips line visible and sets the no-network title to title
     * size.
     */
    public void showNoWifiExtra() {
        mNoWifiTips.setVisibility(View.VISIBLE);
        mNoWifiTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
    }

    /**
     * 隐藏无结果重试按钮
     */
    public void hideRetryButton() {
        mRetryBtn.setVisibility(View.GONE);
    }

    /**
     * 显示无结果重试按钮
     */
    public void showRetryButton() {
        mRetryBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Getters hand out the live views so callers can restyle them directly; such changes persist
     * until a later show call overwrites the same property.
     */
    public TextView getLoadNoReslutTipTextView() {
        return mNoResultTip;
    }

    public TextView getLoadTvNowifiTips() {
        return mNoWifiTips;
    }

    public Button getLoad_btn_refresh_net() {
        return mRefreshNetBtn;
    }

    public Button getLoad_btn_retry() {
        return mRetryBtn;
    }

    public TextView getLoad_tv_noresult() {
        return mNoResultTitle;
    }

    public TextView getLoad_tv_nowifi() {
        return mNoWifiTitle;
    }

    public LinearLayout getNoresultConditionLayout() {
        return mNoResultConditionLayout;
    }

    @Override
    public void onClick(View v) {
        // Click-tracing hooks bracket the handler; the exit call is reached on every path.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        //无结果重试
        if (id == R.id.load_btn_retry) {
            if (null != errorClickListener) {
                errorClickListener.onRetry();
            }
        }
        //无网络刷新
        if (id == R.id.load_btn_refresh_net) {
            if (null != errorClickListener) {
                errorClickListener.onRefreshNet();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 设置整个控件的事件监听(不使用 OnClickListener)
     */
    public void setErrorClickListener(ErrorClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
    }


    /**
     * onRetry comes from the no-result panel's button, onRefreshNet from the no-network panel's
     * button.
     */
    public interface ErrorClickListener {
        void onRetry();

        void onRefreshNet();
    }

    /**
     * 设置无结果和无网络MarginTopView 的height
     */
    public void setInnerMarginTopHeight(int height) {
        // New LinearLayout params with width 0 and the given height replace each spacer's old
        // params; a missing spacer is skipped.
        if (null != mNoResultMarginTopView) {
            mNoResultMarginTopView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
        }

        if (null != mNoWifiMarginTopView) {
            mNoWifiMarginTopView.setLayoutParams(new LinearLayout.LayoutParams(0, height));
        }
    }

    /**
     * Resolves the ID, then defers to the string form, which ignores empty text and keeps the
     * current label.
     */
    public void setNoResultBtnText(int noresultBtnTextId) {
        setNoResultBtnText(getResources().getString(noresultBtnTextId));
    }

    public void setNoResultBtnText(String noresultBtnTextId) {
        if (!TextUtils.isEmpty(noresultBtnTextId)) {
            mRetryBtn.setText(noresultBtnTextId);
        }
    }

    public void setNoResultIcon(int noresultIconId) {
        try {
            // Any exception, such as an unknown resource ID, clears the icon instead of
            // propagating.
            mNoResultTitle.setCompoundDrawables(null, ToastUtils.getDrawable(getContext(), noresultIconId, 0, 0), null, null);
        } catch (Exception e) {
            mNoResultTitle.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * A failed string lookup hides the title rather than throwing.
     */
    public void setNoResultTips(int noresultTxtId) {
        try {
            setNoResultTips(getResources().getString(noresultTxtId));
        } catch (Exception e) {
            mNoResultTitle.setVisibility(View.GONE);
        }
    }

    public void setNoResultTips(String noresultTxtId) {
        try {
            if (!TextUtils.isEmpty(noresultTxtId)) {
                // Writes the tip line but sets the title's text size; empty text changes nothing.
                mNoResultTip.setVisibility(View.VISIBLE);
                mNoResultTip.setText(noresultTxtId);
                mNoResultTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_title));
            }

        } catch (Exception e) {
            mNoResultTitle.setVisibility(View.GONE);
        }
    }

    public void setNoWifiBtnText(int noWifiTipTxt) {
        setNoWifiBtnText(getResources().getString(noWifiTipTxt));
    }

    public void setNoWifiBtnText(String noWifiTipTxt) {
        if (!TextUtils.isEmpty(noWifiTipTxt)) {
            mRefreshNetBtn.setText(noWifiTipTxt);
        }
    }

    /**
     * The HTML is parsed into styled text; the switch to the no-network panel happens even when
     * the text is empty.
     */
    public void setNoWifiContent(String htmlText) {
        if (!TextUtils.isEmpty(htmlText)) {
            mNoWifiTitle.setText(Html.fromHtml(htmlText));
        }
        mNoResultLayout.setVisibility(GONE);
        mNoWifiLayout.setVisibility(VISIBLE);
    }

    public void setNoWifiTips(int noWifiTipTxt) {
        try {
            setNoWifiTips(getResources().getString(noWifiTipTxt));
        } catch (Exception e) {
            mNoWifiTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Empty text keeps the current tips; on exception it is the title, not the tips, that gets
     * hidden.
     */
    public void setNoWifiTips(String noWifiTipTxt) {
        try {
            if (!TextUtils.isEmpty(noWifiTipTxt)) {
                mNoWifiTips.setText(noWifiTipTxt);
            }
        } catch (Exception e) {
            mNoWifiTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors setNoWifiContent for the no-result title and panel.
     */
    public void setResultContent(String htmlText) {
        if (!TextUtils.isEmpty(htmlText)) {
            mNoResultTitle.setText(Html.fromHtml(htmlText));

        }
        mNoResultLayout.setVisibility(VISIBLE);
        mNoWifiLayout.setVisibility(View.GONE);

    }
}
