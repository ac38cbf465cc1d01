/*
 * Runs DownloadManager against a local JDK HTTP server. One request hits a served path and must
 * save the body; the other hits a path with no handler and must report the HTTP status as an
 * error. Both use one listener that writes into fields, and the test polls those fields.
 */
package com.qualerel.download;

import android.app.Application;
import android.os.Looper;

import com.qualerel.exception.ServiceException;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {
    private String savedPath;
    private ServiceException error;

    @Test
    public void downloadsAServedFileAndReportsAMissingOne() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the URLs are built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a handler, and the server answers any other path with 404, which the
        // missing request depends on.
        server.createContext("/update.apk", exchange -> {
            // Nine bytes, matching the finished length asserted below.
            byte[] body = "apk-bytes".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            String dir = RuntimeEnvironment.getApplication().getCacheDir() + "/load";
            FileRequest ok = new FileRequest.Builder().url(base + "/update.apk").dir(dir).fileName("update.apk").build();
            FileRequest missing = new FileRequest.Builder().url(base + "/none.apk").dir(dir).fileName("none.apk").build();

            DownloadListener listener = new DownloadListener() {
                public void onProgress(String serialNumber, long finishedLength, long contentLength, int percent) {
                }

                public void onFinish(String serialNumber, String savePath) {
                    savedPath = savePath;
                }

                public void onError(String serialNumber, ServiceException exception) {
                    error = exception;
                }

                public void onCancel(String serialNumber) {
                }
            };
            DownloadManager.getInstance().download(ok, listener);
            DownloadManager.getInstance().download(missing, listener);
            // Waits up to about five seconds, 500 rounds of 10ms, until both callbacks have fired.
            // Idling the main looper runs anything queued on it, such as posted listener calls.
            for (int i = 0; i < 500 && (savedPath == null || error == null); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("apk-bytes", new String(Files.readAllBytes(new File(savedPath).toPath()), "UTF-8"));
            assertEquals(9, DownloadManager.getInstance().getDownloadInfo(ok).getFinishedLength());
            assertEquals(404, error.getCode());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
