/*
 * Downloads one URL per request to a file on a pooled background thread, streaming the body to
 * disk and posting progress, completion or failure to the main thread through a Handler. The URL
 * serves as both the serial number and the key of a shared map of DownloadInfo objects that
 * callers can poll. fetch does the blocking HTTP and file work and turns every I/O or status
 * failure into a ServiceException, which download relays as onError.
 */
package com.qualerel.download;

import android.os.Handler;
import android.os.Looper;

import com.qualerel.download.entity.DownloadInfo;
import com.qualerel.exception.ServiceException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载：后台线程下载到 dir/fileName，进度和结果回调到主线程
 */
public class DownloadManager {
    /**
     * Created eagerly with the class, so every caller shares one executor, handler and progress
     * map.
     */
    private static final DownloadManager instance = new DownloadManager();

    /**
     * A cached pool starts a new thread when none is idle, so concurrent downloads do not wait in
     * a queue.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main Looper, so every listener call runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, DownloadInfo> infos = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * @return 本次下载的序号(即下载地址)
     */
    public String download(final FileRequest request, final DownloadListener listener) {
        final String serial = request.getUrl();
        final DownloadInfo info = new DownloadInfo();
        // Stored before the task is queued, so getDownloadInfo finds it at once; a second download
        // of the same URL replaces the entry, and entries stay after a download ends.
        infos.put(serial, info);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String path = fetch(request, serial, info, listener);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(serial, path);
                        }
                    });
                } catch (final ServiceException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(serial, e);
                        }
                    });
                }
            }
        });
        // Returns at once; the outcome arrives later through the listener.
        return serial;
    }

    public DownloadInfo getDownloadInfo(FileRequest request) {
        return infos.get(request.getUrl());
    }

    private String fetch(FileRequest request, final String serial, DownloadInfo info,
                         final DownloadListener listener) throws ServiceException {
        File dir = new File(request.getDir());
        // The save folder is created if missing; an existing file of the same name is overwritten,
        // since the output stream opens without append.
        dir.mkdirs();
        File file = new File(dir, request.getFileName());
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            int code = conn.getResponseCode();
            // Only 200 counts as success; any other status, 206 included, becomes a
            // ServiceException carrying that code.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new ServiceException(code, "http code " + code);
            }
            // This is -1 when the server sends no length, and progress then reports 0 percent
            // throughout.
            final long total = conn.getContentLengthLong();
            long finished = 0;
            int lastPercent = -1;
            info.update(0, total);
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    finished += n;
                    info.update(finished, total);
                    // Example: total 2,000,000 after 16,384 bytes gives 1,638,400 / 2,000,000 = 0
                    // percent. A post is made only when the integer percent changes, so a download
                    // makes about 101 progress posts at most.
                    final int percent = total > 0 ? (int) (finished * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // Copied into final locals because the posted Runnable runs later, when
                        // finished has already moved on.
                        final long done = finished;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(serial, done, total, percent);
                            }
                        });
                    }
                }
            } finally {
                // The file is closed before fetch returns, so onFinish sees the complete file.
                out.close();
                in.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Code -1 marks an I/O failure, as opposed to the HTTP status codes used above.
            throw new ServiceException(-1, e);
        } finally {
            if (conn != null) {
                // Runs on every path, so the connection is released after both success and
                // failure.
                conn.disconnect();
            }
        }
    }
}
