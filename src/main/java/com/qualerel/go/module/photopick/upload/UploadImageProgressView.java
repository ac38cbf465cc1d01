/*
 * Shows upload progress for one upload key by listening to EventBus events while attached to a
 * window. setUploadKey seeds the counters and failed requests from UploadManager. Progress and
 * failure events for the same key then update the counts, and updateProgressText turns them into a
 * status line. When all requests have finished, the listener is notified; if any failed, the text
 * becomes a link that posts them again as UploadTask events. progressText is bound in
 * onFinishInflate, so the layout must supply tv_progress before any event arrives.
 */
package com.qualerel.go.module.photopick.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.netframe.NetRequest;
import com.qualerel.utils.string.style.SpanHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadImageProgressView extends RelativeLayout {

    private TextView progressText;

    private int totalCount;
    private int completedCount;

    private int failedCount;
    /**
     * Failed requests mapped to the upload key they belong to; after each failure event
     * failedCount is set to its size.
     */
    private HashMap<NetRequest, String> failedItems = new HashMap<>();

    /**
     * Default key until setUploadKey receives a non-empty one; events for other keys are ignored.
     */
    private String uploadKey = "-1";

    private OnUploadCompleteListener listener;

    public interface OnUploadCompleteListener {
        void onUploadComplete();
    }

    public UploadImageProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadImageProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bindViews() {
        progressText = (TextView) findViewById(R.id.tv_progress);
    }

    /**
     * Returns true only when completed plus failed equals a nonzero total: a total of 5 with 3
     * done and 2 failed shows the retry hint, and 5 done shows success. A sum above the total
     * changes nothing. The listener fires on every call that reaches completion.
     */
    private boolean updateProgressText() {
        boolean isComplete = false;
        if (failedCount + completedCount < totalCount) {
            progressText.setText("正在上传图片" + completedCount + "/" + totalCount + "...");
        } else if (failedCount + completedCount == totalCount && totalCount != 0) {   //上传完毕
            isComplete = true;
            if (failedCount > 0) {
                String hint = failedCount + "张上传失败，点击重新上传";
                progressText.setText(SpanHelper.highlightMatches(hint, "重新上传", getResources().getColor(R.color.main_orange)));
                progressText.setOnClickListener( new OnClickListener() {
                    public void onClick(View v) {
                        retryFailedUploads();
                    }
                });
            } else {
                progressText.setText("上传成功！");
                progressText.setOnClickListener(null);
            }

            if (listener != null) {
                listener.onUploadComplete();
            }
        }
        return isComplete;
    }

    public void retryFailedUploads() {
        try {
            // Counters restart with the failed set as the new total, and the manager forgets this
            // key's counts and failures so new results are not added to old ones.
            if (failedItems != null && !failedItems.isEmpty()) {
                completedCount = 0;
                failedCount = 0;
                totalCount = failedItems.size(); // update total
                UploadManager.getInstance().removeKey(uploadKey);
                for (Iterator<NetRequest> iterator = failedItems.keySet().iterator(); iterator.hasNext();) {
                    UploadTask task = new UploadTask();
                    NetRequest request = iterator.next();
                    task.uploadKey = failedItems.get(request);
                    task.totalCount = totalCount;
                    task.requestKey = request;
                    // UploadManager subscribes in POSTING mode, so each post is handled
                    // synchronously and may start an upload before the loop goes on.
                    EventBus.getDefault().post(task);
                    iterator.remove();
                }
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            // OOM
        }
    }

    /**
     * True only for a nonzero total that finished with no failures.
     */
    public boolean getUploadEventState() {
        return failedCount == 0 && totalCount != 0 && (completedCount + failedCount == totalCount);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadProgressEvent event) {
        if (event != null && uploadKey.equals(event.key)) {
            // 0 is View.VISIBLE.
            if (getVisibility() != 0) {
                setVisibility(0);
            }

            progressText.setVisibility(0);
            // failedCount is left unchanged, so failures already seen still count toward
            // completion.
            totalCount = event.total;
            completedCount = event.completed;
            updateProgressText();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadFailureEvent event) {
        if (event != null && uploadKey.equals(event.key)) {
            if (getVisibility() != 0) {
                setVisibility(0);
            }

            // Each request is counted once, however many failure events arrive for it.
            if (event.requestKey != null && !failedItems.containsKey(event.requestKey)) {
                failedItems.put(event.requestKey, event.key);
                totalCount = event.total;
                failedCount = failedItems.size();
                updateProgressText();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void setUploadImageListener(OnUploadCompleteListener listener) {
        this.listener = listener;
    }

    public void setUploadKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            this.uploadKey = key;
        }
        // UploadManager drops a key's completed count once it reaches the total. A fully finished
        // upload therefore reads as 0 completed and hides the view unless failures remain.
        totalCount = UploadManager.getInstance().getTotalCount(uploadKey);
        int completed = UploadManager.getInstance().getCompletedCount(uploadKey);
        if (completed == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            completedCount = completed;
        }

        // The manager returns a copy of this key's failures; any failure makes the view visible
        // even when nothing has completed.
        HashMap<NetRequest, String> failedItems = UploadManager.getInstance().getFailedItems(uploadKey);
        if (failedItems != null) {
            if (completed == 0 && failedItems.size() != 0) {
                setVisibility(View.VISIBLE);
            }

            this.failedItems.putAll(failedItems);
            failedCount = this.failedItems.size();
        }
        
        updateProgressText();
    }
}
