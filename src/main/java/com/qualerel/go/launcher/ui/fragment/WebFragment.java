/*
 * Hosts a web app page inside an AnimatedFragment. After the view is created, bindViews finds the
 * loading and web container views, then loadIfNeeded builds a WebappController that draws into
 * that container, registers it with the host activity's WebappManager when the activity is a
 * CoreProvider, and loads the "jumpUrl" argument. onResume and onStop show and hide the
 * controller, and onDestroyView unregisters it from the manager.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.R;
import com.qualerel.go.module.webapp.core.WebappManager;
import com.qualerel.go.module.webapp.core.config.WebappContainerProvider;
import com.qualerel.go.module.webapp.core.controller.WebappController;
import com.qualerel.go.module.webapp.core.utils.hooks.CoreProvider;
import com.qualerel.go.module.webapp.core.utils.pkg.PackagePreloader;
import com.qualerel.go.module.webapp.loadview.LoadViewLayout;

public class WebFragment extends AnimatedFragment implements CoreProvider {

    private ViewGroup loadingView, webContainer;
    private WebappController webController;
    private String url;
    private CoreProvider host;

    /**
     * Wraps the arguments in a new Bundle, so keys the caller adds or removes later don't change
     * this fragment's arguments.
     */
    public static WebFragment newInstance(Bundle bundle) {
        WebFragment webFragment = new WebFragment();
        webFragment.setArguments(new Bundle(bundle));
        return webFragment;
    }

    /**
     * Must run after bindViews has set webContainer and loadingView, since the controller finds
     * its container through containerProvider and the load view is looked up inside loadingView.
     */
    private void loadIfNeeded() {
        if (getActivity() instanceof CoreProvider) {
            host = (CoreProvider) getActivity();
        }
        webController = new WebappController.Builder()
                .setActivity(getActivity())
                .setLayout(containerProvider)
                .build();
        webController.setLoadViewListener(new LoadViewLayout(webController, (ViewGroup) loadingView.findViewById(R.id.ll_loading)));
        webController.setBackEnabled(false);
        // When the activity isn't a CoreProvider, host stays null and the controller is built but
        // never registered with a manager.
        if (getCore() != null) {
            getCore().addController(webController);
        }
        // An empty or missing "jumpUrl" keeps any URL given to loadUrl before the view existed;
        // for example, loadUrl("a") before creation stores "a", and this call then loads it.
        loadUrl(getArguments().getString("jumpUrl", ""));
    }

    @Override
    public synchronized WebappManager getCore() {
        // Null until loadIfNeeded has found a CoreProvider activity, so each caller here checks
        // for null first.
        return host == null ? null : host.getCore();
    }

    /**
     * Hands out webContainer when asked, so the controller sees the field as bindViews left it,
     * not its value when this object was made.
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


    protected void bindViews(View rootView) {
        loadingView = (ViewGroup) rootView.findViewById(R.id.ll_loading);
        webContainer = (ViewGroup) rootView.findViewById(R.id.include_web);
        loadIfNeeded();
    }

    /**
     * Keeps the last non-empty URL and loads only once the controller exists, so a call before the
     * view is created just stores the URL.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
        if (webController != null && !TextUtils.isEmpty(this.url)) {
            webController.setStartUrl(this.url).loadStartUrl();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webapp_fragment_layout;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PackagePreloader.getInstance().startPreload(0);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the controller added in loadIfNeeded before super tears the view down.
        if (getCore() != null) {
            getCore().removeController(webController);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webController != null) {
            webController.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webController != null) {
            webController.hide();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Finds the child views through getRootView rather than the view parameter.
        bindViews(getRootView());
    }
}
