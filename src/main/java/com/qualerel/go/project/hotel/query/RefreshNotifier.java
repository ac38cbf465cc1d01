/*
 * Process-wide broadcaster that passes one data object to every registered RefreshListener in
 * registration order.
 */
package com.qualerel.go.project.hotel.query;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于提供数据需求方提供数据时使用，刷新通知
 */
public class RefreshNotifier {
    /**
     * Listeners stay referenced until removeListener is called; addListener rejects duplicates by
     * equals.
     */
    private List<RefreshListener> listeners = new ArrayList<>();

    private static class RefreshNotifierHolder {
        private static final RefreshNotifier INSTANCE = new RefreshNotifier();
    }
    private RefreshNotifier() {

    }
    public static RefreshNotifier getInstance() {
        return RefreshNotifierHolder.INSTANCE;
    }
    public void addListener(RefreshListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    /**
     * Listeners are used as a raw type, so data of any type reaches each one unchecked. A listener
     * declared with a concrete T throws ClassCastException inside notifyRefresh when handed data
     * of another type.
     */
    public <T> void dispatchRefresh(T data) {
        for (RefreshListener listener : listeners) {
            if (listener != null) {
                listener.notifyRefresh(data);
            }
        }
    }

    public void removeListener(RefreshListener listener){
        if(listeners.contains(listener)){
            listeners.remove(listener);
        }
    }
    /**
     * 刷新通知监听器
     */
    public interface RefreshListener<T> {
        void notifyRefresh(T data);
    }

}
