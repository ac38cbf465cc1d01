/*
 * Applies H5 nav-bar calls to the native bar. handleCall parses the call, sets the title from the
 * first center tag, stamps the call's callback names onto the right tags, hands them to
 * NavBarView, and keeps the parsed params for back handling. isBackPressHandled later reads the
 * first left tag to decide whether back goes back in the web view, is reported to H5, or falls
 * through. A page listener clears the params and the right tags whenever a new http or file page
 * starts.
 */
package com.qualerel.go.module.webapp.navbar;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.webapp.core.controller.jsbridge.H5CallHandler;
import com.qualerel.go.module.webapp.core.webview.PageLoadListener;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.navbar.params.NavBarParamsObject;
import com.qualerel.go.module.webapp.core.entity.navbar.params.NavBarTagObject;
import com.qualerel.go.module.webapp.core.utils.HtmlUtils;
import com.qualerel.go.module.webapp.core.utils.hooks.BackPressListener;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.utils.LogUtils;

import java.util.ArrayList;

public class NavBarPresenter implements H5CallHandler, BackPressListener {

    private WebappContext host;

    private ViewGroup navBarView;

    private TextView titleView;

    private String title;

    /**
     * Latest parsed call. Once it is cleared by a page start, back presses are no longer
     * intercepted.
     */
    private H5CallTObject<NavBarParamsObject> navParams;

    private NavBarView listener;

    private PageLoadListener pageListener = new PageLoadListener() {

        @Override
        public void onPageStarted(WebappContext host, String url, Bitmap favicon) {
            super.onPageStarted(host, url, favicon);
            // Only http and file URLs reset state, so navigation to other schemes keeps the
            // current tags.
            if (url.startsWith("http") || url.startsWith("file")) {
                navParams = null;
                listener.setRightTags(null);
            }
        }

        @Override
        public void onPreLoadUrl(WebappContext host, String url) {
            super.onPreLoadUrl(host, url);
        }
    };

    public NavBarPresenter(WebappContext host, ViewGroup navBarView, NavBarView listener) {
        this.host = host;
        this.navBarView = navBarView;
        if (this.navBarView != null) {
            this.titleView = (TextView) navBarView.findViewById(R.id.tv_title);
        }
        this.listener = listener;
    }

    /**
     * The same page listener is added on every call, even when parsing yields no params.
     */
    @Override
    public void handleCall(H5CallContent content) {
        navParams = content.getH5CallContentObject(NavBarParamsObject.class);
        if (navParams != null && navParams.param != null) {
            if (navParams.param.center != null && navParams.param.center.size() > 0) {
                handleResponse(navParams.param.center.get(0).value);
            }
            if (navParams.param.left != null && navParams.param.left.size() > 0) {
                LogUtils.info("webapp", "setNavBar tagname:" + navParams.param.left.get(0).tagname);
            }

            if (navParams.param.right != null && navParams.param.right.size() > 0) {
                ArrayList<NavBarTagObject> list = navParams.param.right;
                // Each tag carries the callback plugin and tag names, so a tap can be routed to
                // the H5 callback from the tag alone.
                for (NavBarTagObject tag : list) {
                    tag.cbPluginName = navParams.CBPluginName;
                    tag.cbTagName = navParams.CBTagName;
                }
                listener.setRightTags(list);
            } else {
                listener.setRightTags((ArrayList<NavBarTagObject>)null);
            }
        }

        host.getController().addPageListener(pageListener);
    }

    /**
     * Also used for the center title. HTML entities are unescaped, so "&amp;" becomes "&". View
     * updates are posted with runOnUiThread so they run on the main thread whatever thread calls
     * this.
     */
    @Override
    public void handleResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            LogUtils.info("webapp", "title:" + response);
            // title is a field read later by the posted runnables, so a second call before they
            // run makes both show the newer title.
            title = HtmlUtils.unescapeHtml(response);

            if (titleView != null) {
                host.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titleView.setText(title);
                    }
                });
            }

            if (listener != null) {
                host.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.setTitle(title);
                    }
                });
            }
        }
    }

    /**
     * Forwards back-button visibility to the view on the UI thread.
     */
    @Override
    public void onResult(final boolean visible) {
        if (listener != null) {
            this.host.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.setBackVisible(visible);
                }
            });
        }
    }

    /**
     * Returns true only when the press was consumed. "wvBack" goes back in the web view when
     * history allows it, and "wvBackH5" pushes the left tag's name to the H5 callback. Missing
     * params, no left tag, an empty tagType, any other type, or "wvBack" with no history all
     * return false, so the default back handling runs.
     */
    @Override
    public boolean isBackPressHandled() {

        LogUtils.info("webapp", "navbar onBackPressedHandled:" + (navParams != null && navParams.param != null && navParams.param.left != null && navParams.param.left.size() > 0 ? navParams.param.left.get(0).tagname : "null"));

        if (navParams != null && navParams.param != null) {
            if (navParams.param.left == null || navParams.param.left.size() <= 0) {
                return false;
            }
            NavBarTagObject leftTag = navParams.param.left.get(0);
            if (leftTag != null) {
                if (TextUtils.isEmpty(leftTag.tagType)) {
                    return false;
                }
                if (leftTag.tagType.equals("wvBack") && host.getControllerState().canGoBack()) {
                    host.getControllerState().goBack();
                    return true;
                } else if (leftTag.tagType.equals("wvBackH5")) {
                    host.getCallbackHandler().pushCallbackSimple(navParams.CBPluginName, navParams.CBTagName, leftTag.tagname, null);
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }
}
