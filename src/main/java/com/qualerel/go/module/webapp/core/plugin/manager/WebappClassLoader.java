/*
 * Resolves a jsApiName to a plugin through a static map whose values are either a class name
 * string or a Class object. getWebappPluginClass returns only the Class. getiWebappPlugin builds
 * an instance through a no-argument constructor. loadWebappClass performs reflective construction
 * from ordered parameter types and values. setCommonPlugin adds or replaces map entries, which
 * affects every later lookup.
 */
package com.qualerel.go.module.webapp.core.plugin.manager;

import android.os.SystemClock;
import android.text.TextUtils;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.module.webapp.core.plugin.base.IWebappPlugin;
import com.qualerel.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebappClassLoader {
    /**
     * jsApiName 到插件类名或插件 Class 的映射
     */
    private static final HashMap<String, Object> mapApiName4subHandler = new HashMap<String, Object>() {
        {
            // Seeded so GET_DATA resolves by class name on first lookup.
            put(PluginProxyConstant.GET_DATA, "com.qualerel.go.module.webapp.core.plugin.utils.GetDataPlugin");
        }
    };

    public static Class<? extends IWebappPlugin> getWebappPluginClass(String jsApiName) {
        long loadTime = SystemClock.elapsedRealtime();
        Class<? extends IWebappPlugin> clazz = null;
        // An unknown jsApiName yields null, which matches neither branch, so null is returned.
        Object obj = mapApiName4subHandler.get(jsApiName);
        try {
            if (obj instanceof String) {
                // The cast is unchecked, so the class is not verified here to implement
                // IWebappPlugin. A name that cannot be found leaves clazz null.
                clazz = (Class<? extends IWebappPlugin>) Class.forName((String) obj);
                // The load time is logged only on the by-name path.
                LogUtils.error("wrn loadClass", " time=" + (SystemClock.elapsedRealtime() - loadTime));
            } else if (obj instanceof Class) {
                clazz = (Class<? extends IWebappPlugin>) obj;
            }
        } catch (Exception e) {
        }
        return clazz;
    }

    /**
     * 从mapApiName4subHandler直接取对像实例
     */
    public static IWebappPlugin getiWebappPlugin(String jsApiName) {
        long loadTime = SystemClock.elapsedRealtime();
        // String entries go through loadWebappClass with no parameters, so only a public
        // no-argument constructor can be used.
        Object obj = mapApiName4subHandler.get(jsApiName);
        Object newInstance = null;
        if (obj instanceof String) {
            newInstance = loadWebappClass((String) obj, null);
            // A loaded object that is not an IWebappPlugin falls through to return null.
            if (newInstance != null && newInstance instanceof IWebappPlugin) {
                LogUtils.error("wrn loadClass", " time=" + (SystemClock.elapsedRealtime() - loadTime));
                return (IWebappPlugin) newInstance;
            }
        } else if (obj instanceof Class) {
            try {
                // Class.newInstance needs an accessible no-argument constructor. Any failure here
                // is swallowed and the method returns null.
                newInstance = ((Class<?>) obj).newInstance();
                if (newInstance != null && newInstance instanceof IWebappPlugin) {
                    LogUtils.error("wrn loadClass", " time=" + (SystemClock.elapsedRealtime() - loadTime));
                    return (IWebappPlugin) newInstance;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Parameter types and values are read from the map in insertion order, so that order must
     * match the constructor signature. For example, {WebappContext.class -> ctx} selects a public
     * constructor taking one WebappContext. Because types are map keys, each type can appear only
     * once. A null or empty map selects the public no-argument constructor.
     */
    public static Object loadWebappClass(String classname, LinkedHashMap<Class, Object> listParams) {
        Object impl = null;
        // A null or empty class name returns null without logging.
        if (TextUtils.isEmpty(classname))
            return impl;
        try {
            Class<?> implClassRef = Class.forName(classname);
            ArrayList<Class> listClass = new ArrayList<>();
            ArrayList<Object> listValue = new ArrayList<>();
            if (listParams != null && listParams.size() > 0) {
                Iterator iter = listParams.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    listClass.add((Class) entry.getKey());
                    listValue.add(entry.getValue());
                }
            }
            // getConstructor finds only public constructors with exactly these types. Reflective
            // failures are logged and leave impl null.
            impl = implClassRef.getConstructor(listClass.toArray(new Class[0])).newInstance(listValue.toArray());
        } catch (ClassNotFoundException e) {
            ExceptionLogger.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ExceptionLogger.printStackTrace(e);
        } catch (NoSuchMethodException e) {
            ExceptionLogger.printStackTrace(e);
        } catch (InstantiationException e) {
            ExceptionLogger.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ExceptionLogger.printStackTrace(e);
        }
        return impl;
    }

    /**
     * 设置常用插件
     */
    public static void setCommonPlugin(String api, Object obj) {
        // Overwrites any earlier entry for the same api, including the seeded GET_DATA one.
        mapApiName4subHandler.put(api, obj);
    }
}
