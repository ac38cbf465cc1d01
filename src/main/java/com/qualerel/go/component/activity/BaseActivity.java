/*
 * Base activity for app screens that owns a per-activity request helper, through which screens
 * send network requests and later cancel them by the returned key. It also offers static helpers
 * that read the status bar and action bar heights in pixels, returning 0 when the value cannot be
 * found.
 */
package com.qualerel.go.component.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.module.request.RequestHelper;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;

/**
 * 所有页面的基类，持有请求助手：发送请求并返回请求标识，可按标识取消
 */
@NBSInstrumented
public class BaseActivity extends AppCompatActivity {

    private final RequestHelper requestHelper = new RequestHelper();

    // 子类按 mActivity 取当前页面
    public BaseActivity mActivity = this;

    /**
     * 读取系统 "status_bar_height" 尺寸（像素），找不到时返回 0
     */
    public static int getStatusBarHeight(Context ctx) {
        Resources resources = ctx.getResources();
        // getIdentifier returns 0 when the framework has no such dimen, and the check below maps
        // that to 0 pixels.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 读取主题的 actionBarSize（像素），没有时返回 0
     */
    public static int getActionBarHeight(Context ctx) {
        TypedValue value = new TypedValue();
        if (ctx.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            // The attribute holds a complex dimension such as 56dp, which
            // complexToDimensionPixelSize scales by display density: 56dp at density 3.0 gives 168
            // px.
            return TypedValue.complexToDimensionPixelSize(value.data, ctx.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * 发送请求，返回请求标识
     */
    public String sendRequest(NetRequest request, HotelRequestContext requestContext) {
        return requestHelper.send(request, requestContext);
    }

    /**
     * 按请求标识取消请求
     */
    public void cancelRequest(String requestKey) {
        requestHelper.cancel(requestKey);
    }

    /**
     * 设置窗口背景
     */
    protected void setWindowBackground(Drawable drawable) {
        getWindow().setBackgroundDrawable(drawable);
    }
}
