/*
 * Acts as the native end of the page's callback channel and as a registry of Android lifecycle
 * hooks. Activity results are routed through request codes from allocateRequestCode, which are
 * stored in pendingCallbacks and consumed once by dispatchActivityResult. Every callback to the
 * page, whether it comes from sendCallbackFromContent, sendCallbackForObject or one of the
 * pushCallback overloads, ends in pushCallback. pushCallback serializes a CBObject, can park its
 * payload in the shared cache, and invokes ntvCB in the page. clearAll fires the destroy listeners
 * and empties all state.
 */
package com.qualerel.go.module.webapp.core.utils.cbhandler;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qualerel.go.module.webapp.core.WebappRegistry;
import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.core.controller.state.ResultCallback;
import com.qualerel.go.module.webapp.core.entity.base.BaseParamsObject;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.entity.base.cbdata.CBObject;
import com.qualerel.go.module.webapp.core.entity.base.cbdata.CBParamsObject;
import com.qualerel.go.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.BackPressListener;
import com.qualerel.go.module.webapp.core.utils.hooks.DestroyListener;
import com.qualerel.go.module.webapp.core.utils.hooks.NewIntentListener;
import com.qualerel.go.module.webapp.core.utils.hooks.PauseResumeListener;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappResultListener;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.utils.LogUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the webapp's result and lifecycle listeners and sends callbacks to the page's JS bridge.
 */
public class WebappCallbackHandler extends BaseWebappPlugin {

    /**
     * Keyed by the full request code including the load-type offset, so dispatchActivityResult
     * must receive exactly the code that allocateRequestCode returned.
     */
    private HashMap<Integer, WebappResultListener> pendingCallbacks = new HashMap<Integer, WebappResultListener>();
    private int requestCodeCounter = 0;
    private ArrayList<DestroyListener> lifecycleListeners = new ArrayList<DestroyListener>();
    private ArrayList<PauseResumeListener> contentListeners = new ArrayList<PauseResumeListener>();
    private ArrayList<BackPressListener> pendingListeners = new ArrayList<BackPressListener>();
    private ArrayList<NewIntentListener> filters = new ArrayList<NewIntentListener>();


    public WebappCallbackHandler(WebappContext iWebapp) {
        super(iWebapp);
    }

    public int allocateRequestCode(WebappResultListener controller) {
        // The counter wraps modulo 127, so the base code stays within 128..254; for example, a
        // counter of 126 increments to 127, wraps to 0 and gives 128.
        requestCodeCounter = ++requestCodeCounter % 127;
        int requestCode = 128 + requestCodeCounter;
        // The duplicate check only logs and does not stop the allocation.
        if (pendingCallbacks.containsKey(requestCode)) {
            LogUtils.info("wrn webapp", "err reqCode" + requestCode);
        }
        if (controller != null) {
            // the webapp index goes above the low 8 bits of the request code
            requestCode += (iWebapp.getConfig().getLoadType() << 8);
            pendingCallbacks.put(requestCode, controller);
        }
        return requestCode;
    }


    /**
     * Returns the live list, so callers see the registered listeners and can change them.
     */
    public ArrayList<PauseResumeListener> getContentListeners() {
        return contentListeners;
    }

    public void sendCallbackFromContent(H5CallContent content, Object cbValue) {
        if (content != null) {
            H5CallTObject<BaseParamsObject> callObject = content.getH5CallContentObject(BaseParamsObject.class);
            sendCallbackForObject(callObject, cbValue);
        }
    }

    public void sendCallbackForObject(H5CallTObject callObject, Object cbValue) {
        if (callObject != null) {
            String tagname = callObject.param != null ? callObject.param.tagname : null;
            // cbValue is serialized to JSON, and a null value sends no CBData.
            String cbData = cbValue != null ? JsonUtils.getInstance().toJson(cbValue) : null;
            pushCallback(callObject.CBPluginName, callObject.CBTagName, tagname, cbData, null, callObject.bridgeInfo);
        }
    }

    public void addResultListener(BackPressListener controller) {
        if (controller != null) {
            pendingListeners.add(controller);
        }
    }

    public void addLifecycleListener(DestroyListener listener) {
        // Lifecycle and content listeners are kept unique, but back-press listeners and filters
        // are not, so adding one of those twice makes it appear twice.
        if (listener != null && !lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
        }
    }

    public void addContentListener(PauseResumeListener listener) {
        if (listener != null && !contentListeners.contains(listener)) {
            contentListeners.add(listener);
        }
    }

    public void addFilter(NewIntentListener filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    public void pushCallbackSimple(String pluginName, String tagName, String paramTagname, String cbValue) {
        pushCallbackWithStop(pluginName, tagName, paramTagname, cbValue, null);
    }

    public void pushCallbackWithStop(String pluginName, String tagName, String paramTagname, String cbValue, String isStop) {
        pushCallback(pluginName, tagName, paramTagname, cbValue, isStop, null);
    }

    public void pushCallback(String pluginName, String tagName, String paramTagname, String cbValue, String isStop, Object bridgeInfo) {
        CBObject cbObject = new CBObject();
        cbObject.pluginname = pluginName;
        cbObject.tagname = tagName;
        // A param block exists only when there is data, a param tag name or a stop flag; otherwise
        // the page gets only the plugin and tag names.
        if (!TextUtils.isEmpty(cbValue) || !TextUtils.isEmpty(paramTagname)) {
            if (cbObject.param == null) {
                cbObject.param = new CBParamsObject();
            }
            cbObject.param.CBData = cbValue;
            cbObject.param.tagname = paramTagname;
        }
        if (!TextUtils.isEmpty(isStop)) {
            if (cbObject.param == null) {
                cbObject.param = new CBParamsObject();
            }
            cbObject.param.isStop = isStop;
        }


        String callBcakCache = null;
        // Caching is turned on only by a bridgeInfo Map whose callBackCache entry is the string
        // "true".
        if (bridgeInfo != null && bridgeInfo instanceof Map) {
            Map map = (Map) bridgeInfo;
            callBcakCache = (String) map.get("callBackCache");
        }

        String cacheCBKey = null;
        if ("true".equals(callBcakCache) && cbObject.param != null) {
            // The key joins the tag name with the elapsed-realtime clock value, so keys for
            // repeated callbacks on one tag differ over time.
            cacheCBKey = cbObject.tagname + SystemClock.elapsedRealtime();
        }

        String cbString = JsonUtils.getInstance().toJson(cbObject);

        // The full JSON, data included, is saved first; CBData is cleared and cacheKey set only
        // after a successful save, so a failed save still delivers the data inline.
        if ("true".equals(callBcakCache) && !TextUtils.isEmpty(cacheCBKey) && cbObject.param != null && !iWebapp.getActivity().isFinishing()) {

            boolean save = WebappRegistry.putShared(cacheCBKey, cbString);
            if (save) {
                // the page reads the data from the cache by its key
                cbObject.cacheKey = cacheCBKey;
                cbObject.param.CBData = null;
                cbString = JsonUtils.getInstance().toJson(cbObject);
            }
        }

        // Nothing is sent to an activity that is finishing.
        if (!iWebapp.getActivity().isFinishing()) {
            try {
                // API 19 and above use evaluateJavascript, while older versions load the same
                // javascript: URL.
                if (android.os.Build.VERSION.SDK_INT >= 19) {

                    // URLEncoder encodes spaces as +, which are turned into %20, and the page's
                    // ntvCB receives the encoded JSON as a quoted string argument.
                    String jsstr = "javascript:window._tc_bridge_public && window._tc_bridge_public.ntvCB && window._tc_bridge_public.ntvCB(\""
                            + URLEncoder.encode(cbString, "UTF-8").replaceAll("\\+", "%20") + "\")";
                    iWebapp.getControllerState().evaluateJavascript(jsstr, (ResultCallback) null);


                } else {
                    String jsstr = "javascript:window._tc_bridge_public && window._tc_bridge_public.ntvCB && window._tc_bridge_public.ntvCB(\""
                            + URLEncoder.encode(cbString, "UTF-8").replaceAll("\\+", "%20") + "\")";
                    iWebapp.getControllerState().loadUrl(jsstr);
                }
            } catch (Exception ex) {
                LogUtils.error("wrn ntvCB", "ntvCB err");
            }
        }


    }

    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        WebappResultListener controller = pendingCallbacks.get(requestCode);
        boolean retValue = false;
        if (controller != null) {
            retValue = true;
            // The entry is removed before the listener runs, so each registration fires at most
            // once and a re-registration made inside onWebappResult is kept.
            pendingCallbacks.remove(requestCode);
            if (!WebappEnvironmentHolder.getInstance().isDebug()) {
                LogUtils.info("wrn callback", "all=" + pendingCallbacks.values());
            }
            controller.onWebappResult(requestCode, resultCode, data);
        }
        // A false result tells the caller that no registered listener owned this request code.
        return retValue;
    }

    public ArrayList<BackPressListener> getResultListeners() {
        return pendingListeners;
    }

    public void removeContentListener(PauseResumeListener listener) {
        if (listener != null) {
            contentListeners.remove(listener);
        }
    }

    public ArrayList<NewIntentListener> getFilters() {
        return filters;
    }

    /**
     * Destroy listeners are notified before the lists are cleared, while pending result listeners
     * are dropped without being called.
     */
    public void clearAll() {
        pendingCallbacks.clear();
        for (DestroyListener listener : this.lifecycleListeners) {
            listener.onDestroy();
        }
        this.lifecycleListeners.clear();
        this.contentListeners.clear();
        this.pendingListeners.clear();
        this.filters.clear();
    }


}
