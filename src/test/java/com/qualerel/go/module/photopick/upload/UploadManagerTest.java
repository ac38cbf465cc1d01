/*
 * Checks that UploadManager, once created, takes an UploadTask posted on the default EventBus,
 * sends its request to a GatewayStubServer and posts an UploadProgressEvent back. The test
 * registers itself as a subscriber, and onEvent stores the latest event in a field that the
 * polling loop reads. tearDown unregisters the subscriber and stops the server, so later tests
 * don't share either.
 */
package com.qualerel.go.module.photopick.upload;

import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.dao.interfaces.PersonalInterface;
import com.qualerel.go.entity.reqbody.UpdateUserInfoReqBody;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * A posted UploadTask is uploaded to the gateway stand-in and its progress posted back.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {

    private GatewayStubServer server;
    /**
     * Written by onEvent on whatever thread posts the event and read by the test's loop, hence
     * volatile; null means no progress has arrived yet.
     */
    private volatile UploadProgressEvent progress;

    @Subscribe
    public void onEvent(UploadProgressEvent event) {
        progress = event;
    }

    @After
    public void tearDown() {
        // The default bus is process-wide, so without this the instance would keep receiving
        // events posted by other tests.
        EventBus.getDefault().unregister(this);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void postedTaskIsUploadedAndCounted() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        // The static base URL is set before any request is built, so the upload goes to this
        // server.
        ClientConfig.baseUrl = server.getBaseUrl();
        EventBus.getDefault().register(this);
        // Called only so the manager exists and listens before the task is posted; the returned
        // instance isn't used.
        UploadManager.getInstance();

        UploadTask task = new UploadTask();
        task.requestKey = RequestFactory.create(new ServiceRequest(PersonalInterface.UPDATE_PERSONAL_INFORMATION),
                new UpdateUserInfoReqBody());
        task.uploadKey = "trip-1";
        task.totalCount = 1;
        EventBus.getDefault().post(task);

        // Up to 500 rounds of 10 ms sleep plus draining the main looper, about 5 seconds, ending
        // early once progress is set.
        for (int i = 0; i < 500 && progress == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(progress);
        assertEquals("trip-1", progress.key);
        // One completed item matches the task's totalCount of 1.
        assertEquals(1, progress.completed);
    }
}
