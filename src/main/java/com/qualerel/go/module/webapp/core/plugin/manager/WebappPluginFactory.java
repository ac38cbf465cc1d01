/*
 * Turns an H5 call into a plugin invocation. callWebappPluginImpl asks WebappClassLoader for the
 * Class mapped to the call's jsApiName and registers it in an index list. It then reuses a cached
 * instance or builds one through a constructor taking a WebappContext. Instances reporting
 * USE_TYPE_ALWAYS are cached by index, and others are rebuilt on each call. When no plugin
 * results, an error is logged, plus a toast outside debug mode.
 */
package com.qualerel.go.module.webapp.core.plugin.manager;

import android.os.SystemClock;
import android.text.TextUtils;

import com.qualerel.go.module.webapp.core.config.WebappEnvironmentHolder;
import com.qualerel.go.module.webapp.core.entity.base.H5CallContent;
import com.qualerel.go.module.webapp.core.plugin.base.IWebappPlugin;
import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;
import com.qualerel.utils.LogUtils;
import com.qualerel.utils.ui.ToastUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;

public class WebappPluginFactory implements IWebappPluginManager {
    /**
     * 所有插件对应的Class
     */
    private ArrayList<Class<? extends IWebappPlugin>> listWebappPluginClass = new ArrayList<>();
    /**
     * USE_TYPE_ALWAYS 的插件实例保存，USE_TYPE_ONCE 的插件实例不保存
     */
    private HashMap<Integer, IWebappPlugin> mapWebappPluginInstance = new HashMap<>();

    private IWebappPlugin getIWebappPlugin(WebappContext context, H5CallContent callContent) {
        long loadTime = SystemClock.elapsedRealtime();
        IWebappPlugin iWebappPlugin = null;
        // An unknown jsApiName gives a null Class and so index -1. The list lookup with -1 then
        // throws inside newInstance's catch, and null is returned.
        Object newInstance = getPluginInstance(context, WebappClassLoader.getWebappPluginClass(callContent.jsApiName));
        iWebappPlugin = newInstance != null && newInstance instanceof IWebappPlugin ? (IWebappPlugin) newInstance : null;
        if (newInstance != null && iWebappPlugin != null) {
            LogUtils.info("webapp initImp", "from string file, time=" + (SystemClock.elapsedRealtime() - loadTime));
        } else
            LogUtils.error("webapp initImp", "finish time=" + (SystemClock.elapsedRealtime() - loadTime));
        return iWebappPlugin;
    }

    /**
     * Returns the cached instance for the index if there is one. Otherwise it calls the class's
     * single-WebappContext constructor, even if that constructor is not public. Any reflective
     * failure, including a bad index, yields null.
     */
    private IWebappPlugin newInstance(WebappContext context, int index) {
        IWebappPlugin mInstance = mapWebappPluginInstance.get(index);
        if (mInstance == null)
            try {
                Class<? extends IWebappPlugin> subClass = listWebappPluginClass.get(index);
                if (subClass != null) {
                    Constructor<? extends IWebappPlugin> mConstructor;
                    mConstructor = subClass.getDeclaredConstructor(new Class[]{WebappContext.class});
                    mConstructor.setAccessible(true);
                    mInstance = mConstructor.newInstance(new Object[]{context});
                }
            } catch (Exception e) {
            }
        // A cached instance keeps the context it was first built with and is reused for later
        // calls made with other contexts.
        if (mInstance != null && mInstance.supportType() == WebappPluginConstant.USE_TYPE_ALWAYS) {
            mapWebappPluginInstance.put(index, mInstance);
        }
        return mInstance;
    }

    @Override
    public void callWebappPluginImpl(WebappContext context, H5CallContent callContent) {
        IWebappPlugin iWappPlugin = getIWebappPlugin(context, callContent);
        if (iWappPlugin != null)
            iWappPlugin.subHandler(callContent);
        else {
            // The toast shows only outside debug mode; the error log is written either way.
            if (!WebappEnvironmentHolder.getInstance().isDebug()) {
                ToastUtils.showToast("webapp not support api_name=" + callContent.jsApiName, context.getActivity());
            }
            LogUtils.error("webapp BaseWebappPlugin", callContent.jsApiName + " hasn't impl");
        }
    }

    @Override
    public Object getPluginInstance(WebappContext context, Class temp) {
        // Registering first means the same Class always maps to the same cache slot.
        return newInstance(context, setWebappPlugin(temp));
    }

    /**
     * 设置需要加载的Class，返回其索引
     */
    @Override
    public int setWebappPlugin(Class<? extends IWebappPlugin> wappPlugin) {
        if (wappPlugin == null)
            return -1;
        int index = -1;
        // indexOf uses equals, so a repeated Class keeps its first index. For example, registering
        // A, B, then A returns 0, 1, then 0.
        if ((index = listWebappPluginClass.indexOf(wappPlugin)) < 0) {
            listWebappPluginClass.add(wappPlugin);
            index = listWebappPluginClass.size() - 1;
        }
        return index;
    }

    @Override
    public int setWebappPlugin(String className) {
        if (TextUtils.isEmpty(className))
            return -1;
        Class temp = null;
        try {
            // A name that fails to load leaves temp null, and the Class overload turns that into
            // -1.
            temp = Class.forName(className);
        } catch (Exception e) {
        }
        return setWebappPlugin(temp);
    }

    /**
     * 嵌套调用插件
     */
    @Override
    public IWebappPlugin subHandler(WebappContext context, H5CallContent serverCanDefer) {
        // Uses the index stored on the call content, not its jsApiName, so that index must come
        // from setWebappPlugin on this same factory. Returns null if no instance could be made.
        IWebappPlugin instance = newInstance(context, serverCanDefer.pluginIndex);
        if (instance != null)
            instance.subHandler(serverCanDefer);
        return instance;
    }
}
