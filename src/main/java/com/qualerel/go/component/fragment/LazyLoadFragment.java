/*
 * Fragment that holds back its first data load until its view exists and it is marked visible to
 * the user, then calls onLazyLoad once and onLazyResume on later checks. onCreateView and
 * setUserVisibleHint both run the same check, because the visibility hint can arrive before the
 * view is created. The inflated layout is kept and reused when the view is recreated, and
 * destroying the view clears both flags so that data loads again.
 */
package com.qualerel.go.component.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载Fragment
 */
public abstract class LazyLoadFragment extends BaseFragment {

    protected final String logTag = "LazyLoadFragment";
    protected boolean isViewCreated = false;    // 视图是否已创建
    protected boolean isDataLoaded = false;
    private View rootView;

    /**
     * 懒加载数据
     */
    private void loadIfNeeded() {
        if (!isViewCreated) {
            return;
        }
        // Once data is loaded, every later call reaches onLazyResume, even after the hint has
        // turned false.
        if (getUserVisibleHint() && !isDataLoaded) {    // 第一次可见,加载数据
            onLazyLoad();
            isDataLoaded = true;
        } else if (isDataLoaded) {
            onLazyResume(); // 已加载过,做额外的恢复逻辑
        }
    }

    protected View getRootView() {
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void onLazyLoad();

    protected void onLazyResume() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        isViewCreated = true;

        /**
         * 因为这个方法setUserVisibleHint()内部过程实在onCreateView()前面走过,
         * 所以onCreateView()里面再做一次判断
         */
        loadIfNeeded();

        return rootView;
    }

    /**
     * 方法名意为销毁与视图有交互的内容
     * fragment被销毁后,会调用一次onDestroyView()
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isDataLoaded = false;
    }

    /**
     * Fragment就会调用setUserVisibleHint()进行可见性判断
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfNeeded();
    }
}
