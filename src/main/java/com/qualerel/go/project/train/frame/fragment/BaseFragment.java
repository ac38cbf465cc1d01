/*
 * Fragment base that inflates the subclass layout, binds its annotated views with ButterKnife and
 * then calls initViews. The order matters: initViews runs from onViewCreated, after onCreateView
 * has bound the views, so subclasses can use their bound fields there. activity is captured in
 * onAttach, before any of these steps.
 */
package com.qualerel.go.project.train.frame.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 火车票Fragment基类：加载布局、绑定View，然后交给子类初始化
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;

    /**
     * 子类的布局
     */
    protected abstract int getLayoutId();

    /**
     * 绑定View之后的初始化
     */
    protected abstract void initViews();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
}
