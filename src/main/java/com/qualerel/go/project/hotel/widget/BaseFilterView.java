/*
 * Base for filter widgets. Subclasses inflate their views in initView and set rootView, and
 * optionally a narrower contentView. show, hide, dismiss and isShowing act on contentView when it
 * is set and on rootView otherwise, and do nothing while neither exists.
 */
package com.qualerel.go.project.hotel.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 列表筛选类控件的基类（无结果视图、二级筛选、搜索栏、入住人行、到店时间）：持有上下文、inflater 和子类填充的视图，
 * 显示/隐藏作用在内容视图上（contentView，未设置时为 rootView）。
 */
public class BaseFilterView {

    protected Context context;
    protected LayoutInflater inflater;
    protected View rootView;
    protected View contentView;
    protected View actionBarView;
    protected View anchorView;

    public BaseFilterView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /** 子类在此填充自己的视图 */
    public void initView(View parentView) {
    }

    public View getContentView() {
        return contentView != null ? contentView : rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public void setContentVisibility(int visibility) {
        if (getContentView() != null) {
            getContentView().setVisibility(visibility);
        }
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void show() {
        setContentVisibility(View.VISIBLE);
    }

    public void hide() {
        setContentVisibility(View.GONE);
    }

    /**
     * Same as hide here; a subclass can override it to release more.
     */
    public void dismiss() {
        hide();
    }

    public boolean isShowing() {
        return getContentView() != null && getContentView().getVisibility() == View.VISIBLE;
    }
}
