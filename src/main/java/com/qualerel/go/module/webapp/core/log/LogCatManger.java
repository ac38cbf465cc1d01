/*
 * Delivers webapp log messages to LogListener instances through a lazily created process-wide
 * singleton. postLog moves onto the activity's UI thread, where dispatchLog calls every listener
 * in list order.
 */
package com.qualerel.go.module.webapp.core.log;

import com.qualerel.go.module.webapp.core.utils.hooks.WebappContext;

import java.util.ArrayList;

public class LogCatManger {
    private static LogCatManger instance = null;

    private ArrayList<LogListener> listeners = new ArrayList<>();

    public static LogCatManger getInstance() {
        // The class lock makes concurrent first calls share one instance.
        synchronized (LogCatManger.class) {
            if (null == instance) {
                instance = new LogCatManger();
            }
        }
        return instance;
    }

    public void postLog(final WebappContext context, final LogMessage message) {
        // With no listeners, nothing is queued on the UI thread.
        if (listeners.size() > 0) {
            try {
                // Any exception from getting the activity or posting, such as a null activity, is
                // swallowed, and the message is dropped without notice.
                context.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dispatchLog(context, message);
                    }
                });
            } catch (Exception ignored) {

            }
        }
    }

    public void dispatchLog(WebappContext context, LogMessage message) {
        for (LogListener listener : listeners) {
            listener.onLog(context, message);
        }
    }

    /**
     * Each log category carries a display description that getDesc returns.
     */
    public enum ELogType {
        _h5_call("bridge请求"),
        _h5_callback("bridge回调"),
        _h5_trace("跟踪请求"),
        _h5_err_trace("异常跟踪请求"),
        _h5_get_data("接口请求"),
        _show_url("链接打印");

        private String desc;

        ELogType(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }
}
