/*
 * Keeps one shared list of filter-change listeners. notifyListeners calls each non-null listener
 * in the order it was added and passes the same reload flag to all of them.
 */
package com.qualerel.go.project.hotel.query;

import java.util.ArrayList;

/**
 * 筛选项变更的监听管理
 */
public class FilterChangeNotifier {

    public static FilterChangeNotifier instance;

    private final ArrayList<OnChangeListener> listeners = new ArrayList<>();

    /**
     * The instance is created lazily on the first call, with no locking.
     */
    public static FilterChangeNotifier getInstance() {
        if (instance == null) {
            instance = new FilterChangeNotifier();
        }
        return instance;
    }


    public void addListener(OnChangeListener listener) {
        // Duplicates are found with equals, so a listener added twice is stored once and notified
        // once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 通知监听器
     */
    public void notifyListeners(boolean isReload) {
        for (OnChangeListener listener : listeners) {
            if (listener != null) {
                listener.onChanged(isReload);
            }
        }
    }

    public interface OnChangeListener {
        void onChanged(boolean isReload);
    }
}
