/*
 * Starts an HttpServer on a free local port that queues each request's path and body and answers
 * {}. It points TrackReporter.logServerUrl there, then tracks a custom click through TrackManager.
 * The test idles the main looper and polls the queue until the event arrives. The body is base64
 * and is decrypted with Crypto.decryptTrack into JSON whose cg field carries the event name and
 * whose pn field carries the last argument.
 */
package com.qualerel.track;

import com.qualerel.lib.biz.openssl.Crypto;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A click event from the started app reaches the tracking server set by the setting (a server on
 * 127.0.0.1 here), encrypted as the reporter sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackReporterTest {

    @Test
    public void clickEventIsPostedToTheTrackingServer() throws Exception {
        // The handler uses add, which throws when the queue is full, so more than ten requests
        // would fail on the server's thread.
        final BlockingQueue<String[]> received = new ArrayBlockingQueue<>(10);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies the request body in 4 KB chunks until read reports no more bytes.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            received.add(new String[]{exchange.getRequestURI().getPath(), body.toString("UTF-8")});
            byte[] ok = "{}".getBytes(StandardCharsets.UTF_8);
            // Declares the exact length of the {} reply before writing it; close then ends the
            // exchange.
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        server.start();
        try {
            // Port 0 above let the system choose the port; the URL uses the port actually bound.
            TrackReporter.logServerUrl = "http://127.0.0.1:" + server.getAddress().getPort();

            TrackManager.getInstance(RuntimeEnvironment.getApplication()).trackCustom("e_click", "p1", "f1", "page_home", "act1");

            String[] event = null;
            // Up to 500 rounds, each idling the main looper so the reporter's queued work can run
            // and then waiting 10 ms for a request, about five seconds in all.
            for (int i = 0; i < 500 && event == null; i++) {
                ShadowLooper.idleMainLooper();
                event = received.poll(10, TimeUnit.MILLISECONDS);
            }
            assertNotNull(event);
            assertEquals("/wireless/Trajectory/1/SDKSaveEventListData", event[0]);
            // trim drops surrounding whitespace, and the MIME decoder skips line breaks inside the
            // base64.
            String json = new String(Crypto.decryptTrack(Base64.getMimeDecoder().decode(event[1].trim())), StandardCharsets.UTF_8);
            // The JSON is the failure message, so a mismatch shows what was sent.
            assertTrue(json, json.contains("\"cg\":\"e_click\"") && json.contains("\"pn\":\"act1\""));
        } finally {
            // Stops the server at once, even when an assertion failed.
            server.stop(0);
        }
    }
}
