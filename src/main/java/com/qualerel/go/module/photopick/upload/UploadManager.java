/*
 * Runs queued image uploads one at a time and reports the results per upload key. The singleton
 * registers with EventBus when it is created and receives UploadTask events, which it appends to
 * pendingTasks, starting uploadAt when idle. Each request's callback records a success or failure
 * and then calls uploadAt for the next index, so uploads chain in order until the queue runs out.
 * Per-key totals, completed counts and failed requests are kept in maps that
 * UploadImageProgressView reads, while progress and failure events are posted for live updates.
 */
package com.qualerel.go.module.photopick.upload;

import android.text.TextUtils;

import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestExecutor;
import com.qualerel.netframe.RequestManagerHolder;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadManager {

    public static final String TAG = UploadManager.class.getSimpleName();
    private static UploadManager instance = null;
    /**
     * Tasks in arrival order; cleared only when uploadAt runs past the end.
     */
    private ArrayList<UploadTask> pendingTasks = new ArrayList<>();
    private HashMap<String, Integer> totalCountByKey = new HashMap<>();
    private HashMap<String, Integer> completedCountByKey = new HashMap<>();
    /**
     * Failed requests mapped to their upload key; a later success for the same request removes its
     * entry.
     */
    private HashMap<NetRequest, String> failedItems = new HashMap<>();
    private RequestExecutor requestClient;
    private Object queueLock = new Object();
    /**
     * Index of the next task to upload; 0 means no upload chain is running.
     */
    private int currentIndex = 0;

    private UploadManager() {
        requestClient = RequestManagerHolder.getInstance();
        // 接收 UploadTask 事件
        EventBus.getDefault().register(this);
    }

    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    private void uploadAt(int index) {
        UploadTask task;

        // Incremented before the bounds check so callbacks can pass currentIndex as the next
        // index. With two tasks, uploadAt(0) makes it 1 and uploadAt(1) makes it 2. Then
        // uploadAt(2) finds 2 >= size, clears the queue and resets it to 0.
        currentIndex++;

        synchronized (queueLock) {
            if (index >= pendingTasks.size()) {
                pendingTasks.clear();
                currentIndex = 0;
                return;
            }

            task = pendingTasks.get(index);
        }

        final NetRequest request = task.requestKey;
        final String key = task.uploadKey;
        final int total = task.totalCount;
        final UploadProgressEvent event = new UploadProgressEvent();
        event.key = key;
        event.total = total;

        // Set again for each task, so getTotalCount returns the latest total sent for this key.
        totalCountByKey.put(key, total);
        requestClient.executeAsync(request, new HotelRequestContext() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                LogUtils.error(TAG, "background image upload complete ===>>" + response.getResponseContent());
                recordSuccess(key, event, request);
                uploadAt(currentIndex);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                LogUtils.error(TAG, "background image upload exception");
                recordFailure(key, total, request);
                uploadAt(currentIndex);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                LogUtils.error(TAG, "background image upload exception");
                recordFailure(key, total, request);
                uploadAt(currentIndex);
            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {
                LogUtils.error(TAG, "background image upload exception");
                recordFailure(key, total, request);
                uploadAt(currentIndex);
            }
        });
    }

    private void recordFailure(String key, int total, NetRequest request) {
        if (!failedItems.containsKey(request)) {
            failedItems.put(request, key);
        }
        UploadFailureEvent event = new UploadFailureEvent();
        event.requestKey = request;
        event.key = key;
        event.total = total;
        EventBus.getDefault().post(event);
    }

    private void recordSuccess(String key, UploadProgressEvent event, NetRequest request) {
        // Counts successes per key and drops the entry once the count reaches the total. With
        // total 3 the stored count goes 1, 2 and is then removed, while the events carry 1, 2, 3.
        // With total 1 nothing is stored.
        if (!completedCountByKey.containsKey(key)) {
            if (1 < event.total) {
                completedCountByKey.put(key, 1);
            }
            event.completed = 1;
        } else {
            int completed = completedCountByKey.get(key) + 1;
            if (completed < event.total) {
                completedCountByKey.put(key, completed);
            } else {
                completedCountByKey.remove(key);
            }
            event.completed = completed;
        }
        // A success on retry clears the earlier failure for this request.
        if (failedItems.containsKey(request)) {
            failedItems.remove(request);
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Forgets a key's total, completed count and failures; an empty or null key is ignored.
     */
    public void removeKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            totalCountByKey.remove(key);
            completedCountByKey.remove(key);
            if (failedItems.containsValue(key)) {
                for (Iterator<Map.Entry<NetRequest, String>> iterator = failedItems.entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry<NetRequest, String> entry = iterator.next();
                    if (entry.getValue().equals(key)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Keys that are absent report 0.
     */
    public int getTotalCount(String key) {
        return totalCountByKey.containsKey(key) ? totalCountByKey.get(key) : 0;
    }

    public int getCompletedCount(String key) {
        return completedCountByKey.containsKey(key) ? completedCountByKey.get(key) : 0;
    }

    /**
     * Returns a new map holding only this key's failures, empty for an empty or null key, so
     * callers can change it without changing the manager's map.
     */
    public HashMap<NetRequest, String> getFailedItems(String key) {
        HashMap<NetRequest, String> items = new HashMap<>();
        if (!TextUtils.isEmpty(key)) {
            for (Map.Entry<NetRequest, String> entry : failedItems.entrySet()) {
                if (entry.getValue().equals(key)) {
                    items.put(entry.getKey(), key);
                }
            }
        }

        return items;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(UploadTask event) {
        if (event != null && event.requestKey != null) {
            synchronized (queueLock) {
                pendingTasks.add(event);
            }
            LogUtils.error(TAG, "upload image event ===>>" + event);
            // Starts a chain only when none is running; otherwise the running chain reaches the
            // new task through currentIndex.
            if (currentIndex == 0) {
                uploadAt(currentIndex);
            }
        }
    }
}
