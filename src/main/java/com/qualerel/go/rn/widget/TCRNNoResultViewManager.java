/*
 * Exposes NoResultView to React Native as TCRNNoResultView and turns the JS viewProps map into
 * calls on its LoadErrLayout. errorType picks either an error page, finished by showError, or an
 * empty-result page, finished by showNoResult; both honour optional btnTitle and message overrides
 * and the isShowBtn flag. Button taps on either page travel through NoResultView.sendBtnClick to
 * the onBtnClick event registered below.
 */
package com.qualerel.go.rn.widget;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.qualerel.go.widget.LoadErrLayout;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.utils.string.StringParser;

import java.util.Map;

/**
 * 描述：空白页视图
 */
public class TCRNNoResultViewManager extends ViewGroupManager<NoResultView> {

    /**
     * 视图名称
     */
    @Override
    public String getName() {
        return "TCRNNoResultView";
    }

    /**
     * 创建视图实例
     */
    @Override
    public NoResultView createViewInstance(ThemedReactContext themedReactContext) {
        return new NoResultView(themedReactContext);
    }

    /**
     * props字段
     */
    @ReactProp(name = "viewProps")
    public void setViewProps(final NoResultView noResultView, ReadableMap map) {
        // A missing errorType defaults to "0", which the switch below maps to the empty-result
        // page.
        String errType = map.hasKey("errorType") ? map.getString("errorType") : "0";
        String noResultText = map.getString("title");
        boolean btnIsShow = map.getBoolean("isShowBtn");
        boolean btnTitleIsChange = map.hasKey("btnTitle");
        boolean noWifiTipsIsChange = map.hasKey("message");
        LoadErrLayout loadErrLayout = noResultView.getLoadErrLayout();
        // Parsed code 55 shows an error built from ErrorInfo(-51), 77 and 88 share ErrorInfo(-50),
        // and 0 shows the empty-result page; any other code leaves the layout as it was, though
        // the listener below is still replaced.
        switch (StringParser.parseIntValue(errType)) {
            case 55:
                loadErrLayout.showError(new ErrorInfo(-51), noResultText);
                loadErrLayout.getLoad_tv_nowifi().setText(noResultText);
                showError(map, btnIsShow, btnTitleIsChange, noWifiTipsIsChange, loadErrLayout);
                break;
            case 77:
            case 88:
                loadErrLayout.showError(new ErrorInfo(-50), noResultText);
                loadErrLayout.getLoad_tv_nowifi().setText(noResultText);
                showError(map, btnIsShow, btnTitleIsChange, noWifiTipsIsChange, loadErrLayout);
                break;
            case 0:
                showNoResult(map, noResultText, btnIsShow, btnTitleIsChange, noWifiTipsIsChange, loadErrLayout);
                break;
            default:
                break;
        }

        // Replaced on every viewProps update; retry and refresh both raise the same onBtnClick
        // event, so JS cannot tell them apart.
        loadErrLayout.setErrorClickListener(new LoadErrLayout.ErrorClickListener() {
            @Override
            public void onRetry() {
                noResultView.sendBtnClick();
            }

            @Override
            public void onRefreshNet() {
                noResultView.sendBtnClick();
            }
        });
    }

    /**
     * 注册自定义事件
     * @return Map
     */
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Maps the native event name to the JS prop onBtnClick, so the component's onBtnClick
        // handler receives what sendBtnClick emits.
        return MapBuilder.builder().put("onBtnClick",MapBuilder.of("registrationName", "onBtnClick")).build();
    }

    /**
     * btnTitle and message replace the button and tip texts only when present, the tip line is
     * hidden unless message was given, and isShowBtn toggles the refresh button.
     */
    private void showError(ReadableMap map, boolean btnIsShow, boolean btnTitleIsChange, boolean noWifiTipsIsChange, LoadErrLayout loadErrLayout) {
        if(btnTitleIsChange) loadErrLayout.setNoWifiBtnText(map.getString("btnTitle"));
        if(noWifiTipsIsChange) loadErrLayout.setNoWifiTips(map.getString("message"));

        loadErrLayout.getLoadTvNowifiTips().setVisibility(noWifiTipsIsChange?View.VISIBLE:View.GONE);
        if(btnIsShow) loadErrLayout.showRefreshButton();
        else loadErrLayout.hideRefreshButton();
    }

    /**
     * Same rules as showError, applied to the empty-result widgets and the retry button after the
     * title becomes the no-result text.
     */
    private void showNoResult(ReadableMap map, String noResultText, boolean btnIsShow, boolean btnTitleIsChange, boolean noWifiTipsIsChange, LoadErrLayout loadErrLayout) {
        loadErrLayout.showNoResultTips(noResultText);

        if(btnTitleIsChange) loadErrLayout.setNoResultBtnText(map.getString("btnTitle"));
        if(noWifiTipsIsChange) loadErrLayout.setNoResultTips(map.getString("message"));

        loadErrLayout.getLoadNoReslutTipTextView().setVisibility(noWifiTipsIsChange?View.VISIBLE:View.GONE);
        if(btnIsShow) loadErrLayout.showRetryButton();
        else loadErrLayout.hideRetryButton();
    }
}
