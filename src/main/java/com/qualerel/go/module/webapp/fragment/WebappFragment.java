/*
 * Fragment that shows one web page through a WebappController built when its view is first
 * created. It inflates its layout once and returns the same view afterwards, and it attaches a
 * loading view and an animated progress bar to the controller. It registers the controller with
 * the host activity's WebappManager when that activity is a CoreProvider. The start URL comes from
 * the jumpUrl argument; onResume shows the controller, onStop hides it and onDestroyView
 * unregisters it.
 */
package com.qualerel.go.module.webapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.R;
import com.qualerel.go.component.fragment.BaseFragment;
import com.qualerel.go.module.webapp.core.WebappManager;
import com.qualerel.go.module.webapp.core.config.WebappContainerProvider;
import com.qualerel.go.module.webapp.core.controller.WebappController;
import com.qualerel.go.module.webapp.core.controller.progress.AnimateProgressController;
import com.qualerel.go.module.webapp.core.utils.hooks.CoreProvider;
import com.qualerel.go.module.webapp.loadview.LoadViewLayout;

public class WebappFragment extends BaseFragment implements CoreProvider {
    private CoreProvider host;

    private WebappController controller;

    private ViewGroup loadingContainer;//加载影响的容器
    private ViewGroup webContainer;//web

    private String pendingUrl;

    protected View rootView;

    /**
     * Reads webContainer at call time, so it returns null until bindViews has run.
     */
    private WebappContainerProvider containerProvider = new WebappContainerProvider() {
        @Override
        public ViewGroup getContainer() {
            return webContainer;
        }

        @Override
        public int getLayoutId() {
            return R.id.web;
        }
    };

    @Override
    public synchronized WebappManager getCore() {
        // host is set in setupWebView, so this is null before the view is bound or when the
        // activity is not a CoreProvider.
        if (host == null) {
            return null;
        } else {
            return host.getCore();
        }
    }

    protected void bindViews(View myself) {
        loadingContainer = (ViewGroup) myself.findViewById(R.id.ll_loading);
        webContainer = (ViewGroup) myself.findViewById(R.id.include_web);

        setupWebView();
    }

    public void loadUrl(String rawUrl) {
        // An empty URL keeps the earlier pending one: loadUrl("a") before the view exists only
        // stores "a", and the later loadUrl("") from setupWebView then loads "a".
        if (!TextUtils.isEmpty(rawUrl)) {
            this.pendingUrl = rawUrl;
        }
        if (null != controller && !TextUtils.isEmpty(pendingUrl)) {
            controller.setStartUrl(pendingUrl).loadStartUrl();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A cached view returns without bindViews, so the controller is built and registered only
        // on the first call.
        if (null != rootView) {
            return rootView;
        } else {
            rootView = inflater.inflate(R.layout.webapp_fragment_layout, container, false);
            bindViews(rootView);
            return rootView;
        }

    }

    @Override
    public void onDestroyView() {
        if (getCore() != null) {
            getCore().removeController(controller);
        }
        super.onDestroyView();
    }

    private void setupWebView() {
        if (getActivity() instanceof CoreProvider) {
            host = (CoreProvider) getActivity();
        }

        controller = new WebappController.Builder()
                .setActivity(getActivity())
                .setLayout(containerProvider)
                .build();

        // 设置内容状态监听器
        controller
                .setLoadViewListener(new LoadViewLayout(controller,
                        (ViewGroup) loadingContainer.findViewById(R.id.ll_loading)))
                .setProgressListener(new AnimateProgressController(webContainer.findViewById(R.id.pb_img_loading)));

        // 关闭手机返回键
        controller.setBackEnabled(false);

        if ( getCore() != null ) {
            getCore().addController(controller);
        }

        // Arguments must be set; a missing jumpUrl yields an empty string, which loads only an
        // earlier pending URL.
        String startUrl = getArguments().getString("jumpUrl", "");
        loadUrl(startUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.hide();
    }
}
