/*
 * Puts everything a webapp feature needs from its screen behind one interface. That covers the
 * Activity, a Handler, the WebViewHost, the listener hub and controller state. It also covers the
 * WebViewState config, the plugin manager, the callback handler and the share helper.
 */
package com.qualerel.go.module.webapp.core.utils.hooks;

import android.app.Activity;
import android.os.Handler;

import com.qualerel.go.module.webapp.core.controller.WebappListenerHub;
import com.qualerel.go.module.webapp.core.controller.state.WebViewController;
import com.qualerel.go.module.webapp.core.plugin.manager.IWebappPluginManager;
import com.qualerel.go.module.webapp.core.plugin.share.IWebViewShare;
import com.qualerel.go.module.webapp.core.utils.cbhandler.WebappCallbackHandler;

public interface WebappContext {

    IWebViewShare getShare();

    Handler getHandler();

    WebViewHost getWebViewHost();

    /**
     * H5TrackActions uses this both to get the TrackManager instance and as the activity tracked
     * for page-less events.
     */
    Activity getActivity();

    WebappListenerHub getController();

    WebViewController getControllerState();

    WebViewState getConfig();

    IWebappPluginManager getPluginManager();

    WebappCallbackHandler getCallbackHandler();
}
