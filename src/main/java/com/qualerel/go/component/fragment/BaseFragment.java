/*
 * Base fragment that gives subclasses a request helper, a tag read from the arguments bundle, a
 * status bar height lookup, and empty hooks for results, visibility, data loading and page show,
 * hide and destroy. The helper is created in onAttach, so encodeRequest needs the fragment to be
 * attached first, since requestHelper is null before then. onCreate, onStart and onPause report
 * the fragment's class name to the NBS tracing and session agents.
 */
package com.qualerel.go.component.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.go.module.request.RequestHelper;

@NBSInstrumented
public class BaseFragment extends Fragment {

    protected String tag = "";
    protected RequestHelper requestHelper;

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the system
     * does not define it, because getIdentifier returns 0 for an unknown resource.
     */
    protected static int getStatusBarHeight(Context ctx) {
        int result = 0;

        Resources resources = ctx.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * 通过请求助手发送请求，返回其结果字符串
     */
    public String encodeRequest(NetRequest request, HotelRequestContext requestContext) {
        return requestHelper.send(request, requestContext);
    }

    /**
     * 主要处理 startActivityForResult 请求
     *
     * @param reqCode 请求码
     * @param data    返回数据
     */
    public void handleResult(int reqCode, Intent data) {
    }

    /**
     * 页面可见性发生变化时的回调
     *
     * @param visible 可见标志位
     */
    public void onVisibilityChanged(boolean visible) {
    }

    public String getArgumentTag() {
        return tag;
    }

    /**
     * 当页面需要第一次加载数据时调用
     */
    public void onDataLoad() {
    }

    /**
     * 需要从新加载数据的时候调用
     */
    public void onDataRefresh() {
    }

    /**
     * Main页面可见时候调用
     */
    public void onPageShow() {

    }

    /**
     * Main页面不可见时候调用
     */
    public void onPageHide() {

    }

    /**
     * Main页面销毁的时候调用
     */
    public void onPageDestroy() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Each attach replaces the helper with a new one, so a re-attached fragment does not keep
        // the previous instance.
        requestHelper = new RequestHelper();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());

    }

    @Override
    public void onPause() {
        // Stops the session before the superclass pauses, and passes along whether the fragment is
        // still visible.
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A bundle with no "tag" entry leaves tag null in place of the empty default.
        this.tag = args.getString("tag");
    }

}
