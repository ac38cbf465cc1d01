/*
 * Queues bundle downloads, starts them all through Downloader, and waits on a separate thread
 * until each has succeeded, failed or been cancelled. If any task did not succeed, the waiter
 * reports one error and drops the queue. Otherwise, when diff is true, it hands each zip to the
 * UpdateWorker thread to be applied; updateWhenReady does the same from that thread once every
 * queued task is marked downloaded. The task list is read and cleared from the caller's thread,
 * the waiter thread and the worker thread.
 */
package com.qualerel.rn.update.download;

import com.qualerel.download.DownloadCallback;
import com.qualerel.download.Downloader;
import com.qualerel.download.FileRequest;
import com.qualerel.exception.ServiceException;
import com.qualerel.rn.update.BundleUpdateListener;
import com.qualerel.rn.update.IUpdateCallBack;
import com.qualerel.rn.update.ReactBundleManager;
import com.qualerel.rn.update.entity.obj.DownType;
import com.qualerel.rn.update.exception.FileOperateException;
import com.qualerel.rn.update.storage.DownTypePaths;
import com.qualerel.utils.LogUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class DownloadManager {

    /**
     * Tasks are dropped once handed to the worker or reported as failed, so each downloadAll,
     * isAllDownloaded and runAllTasks pass covers only the tasks added since.
     */
    private List<DownloadTask> tasks = new ArrayList<DownloadTask>();
    private final UpdateWorker worker;

    public DownloadManager() {
        // startThread only creates the worker's handler when run on the main thread, so post and
        // postUpdate need this constructor to run there.
        worker = new UpdateWorker();
        worker.startThread();
    }

    /**
     * Posts each queued zip to the worker, passing the file name and the name put through
     * stripExtension as the id, with diff and retry placed in the order postUpdate expects.
     */
    private void runAllTasks(final boolean retry, final boolean diff, final IUpdateCallBack callBack) {
        Iterator<DownloadTask> taskIterator = tasks.iterator();
        DownloadTask task;
        while (taskIterator.hasNext()) {
            task = taskIterator.next();
            String zipfile = task.taskRequest.getFileName();
            worker.postUpdate(zipfile, DownTypePaths.stripExtension(zipfile),task.downType, diff, retry, callBack
                    ,task.projectId);
        }
        // Clearing here means a later pass sees only tasks added after this one.
        tasks.clear();
    }


    /**
     * 判断本地是否已存在所有bundle
     */
    private boolean isAllDownloaded() {
        // An empty list gives false, so after a clear, or with no tasks at all, nothing counts as
        // ready.
        if (!tasks.isEmpty()) {
            Iterator<DownloadTask> taskIterator = tasks.iterator();
            while (taskIterator.hasNext()) {
                DownloadTask task = taskIterator.next();
                if (!task.downloaded) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public void post(Runnable runnable) {
        worker.post(runnable);
    }

    //文件名称由下载路径动态获取
    public void addTask(String url, DownType typePath, String projectId) {
        final URI uri = URI.create(url);
        String rawPath = uri.getRawPath();
        // The file name is the last path segment, so a raw path "/a/b/common_12.zip" gives
        // "common_12.zip"; a malformed URL makes URI.create throw.
        String fileName = rawPath.contains("/") ? rawPath.substring(rawPath.lastIndexOf("/") + 1) : rawPath;
        final FileRequest requestFile;
        // Each request uses one download thread and saves into the directory of the given
        // DownType.
        requestFile = new FileRequest.Builder().url(url).dir(typePath.getPath()).threads(1).fileName(fileName)
                .build();
        DownloadTask downloadTask = new DownloadTask(requestFile, typePath,projectId);
        tasks.add(downloadTask);
    }


    public void downloadAll(final boolean diff, final IUpdateCallBack callBack) {

        // With no tasks the count is zero, so the waiter passes await at once, finds
        // isAllDownloaded false and reports a network error.
        final CountDownLatch latch = new CountDownLatch(tasks.size());

        for (final DownloadTask taskInfo : tasks) {
            Downloader.getInstance().download(taskInfo.taskRequest, new DownloadCallback() {
                @Override
                public void onStart(String url) {
                    super.onStart(url);
                }

                @Override
                public void onSuccess(String result, String url) {
                    super.onSuccess(result, url);
                    // The flag is set before countDown, so the waiter, which reads it after await,
                    // sees it.
                    taskInfo.downloaded = true;
                    latch.countDown();
                }

                @Override
                public void onFailed(String url, ServiceException exception) {
                    super.onFailed(url, exception);
                    LogUtils.info(getClass().getSimpleName(), "onFailed" + exception.getDetail());
                    // Failure and cancel also count down so the waiter cannot block forever; the
                    // task stays not downloaded.
                    latch.countDown();
                }

                @Override
                public void onCancel(String url) {
                    super.onCancel(url);
                    latch.countDown();
                }
            });
        }

        new DownloadWaiter(latch, diff, callBack).start();
    }

    /**
     * Runs on the worker thread; only when every queued task is downloaded are they applied with
     * force as the retry flag and the project's instance removed, otherwise it does nothing.
     */
    void updateWhenReady(final boolean force, final boolean diff, final IUpdateCallBack callBack, final String projectId) {
        worker.post(new Runnable() {
            @Override
            public void run() {
                if (isAllDownloaded()) {
                    runAllTasks(force, diff, callBack);
                    ReactBundleManager.getInstance().removeInstance(projectId);
                }
            }
        });
    }

    private class DownloadTask {
        private FileRequest taskRequest;
        private DownType downType;
        private String projectId;
        /**
         * Set by the download success callback and read by isAllDownloaded and reportFailure.
         */
        private boolean downloaded = false;

        private DownloadTask(FileRequest taskRequest, DownType typePath, String projectId) {
            this.taskRequest = taskRequest;
            this.downType = typePath;
            this.projectId = projectId;
        }
    }

    private class DownloadWaiter extends Thread {
        CountDownLatch latch;
        IUpdateCallBack callback;
        boolean diff;

        private DownloadWaiter(CountDownLatch latch, boolean diff, IUpdateCallBack callback) {
            this.latch = latch;
            this.callback = callback;
            this.diff = diff;
        }

        /**
         * errCode sums the 1-based positions of failed tasks: with three tasks where the first and
         * third failed, 1 + 3 = 4, sent as -4. The listener gets the DownType and project id of
         * the last task in the list, whether or not it failed.
         */
        private void reportFailure() {
            String result = "";
            BundleUpdateListener updateListener = ReactBundleManager.getInstance().getUpdateListener();
            int errCode = 0;
            int size = tasks.size();
            DownloadTask task = null;
            for (int i = 0; i < size; i++) {
                task = tasks.get(i);
                if (!task.downloaded) {
                    errCode += i + 1;
                }
            }
            if (updateListener != null && task != null)
                updateListener.onError(IUpdateCallBack.ErrType.DOWN, task.downType, new FileOperateException(result, -errCode),task.projectId);
            tasks.clear();
            callback.onBizError(IUpdateCallBack.ErrType.NETWORK_ERR, "下载失败", null);
        }

        @Override
        public void run() {
            super.run();
            try {
                latch.await();

                if (!isAllDownloaded()) {
                    reportFailure();
                    return;
                }

                // When diff is false, successful tasks stay queued until updateWhenReady applies
                // them.
                if (diff) {
                    runAllTasks(true, true, callback);
                }
            } catch (InterruptedException e) {
                // On interruption neither an error is reported nor any task applied.
                e.printStackTrace();
            }

        }
    }

}
