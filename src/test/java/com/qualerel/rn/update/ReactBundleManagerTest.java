/*
 * Covers app start-up and bundle storage of ReactBundleManager, and the waiting order kept by
 * ProjectLocks. The first test checks the manager's context and debug flag, applies the preset
 * assets for project 110002, and checks the stored common bundle through ReferenceStore and
 * BundleChecker before and after cleanup. The second holds a project lock, queues two waiters that
 * each take the lock again, and releases the lock step by step to see them run one at a time.
 */
package com.qualerel.rn.update;

import android.app.Application;

import com.qualerel.rn.update.download.BundleChecker;
import com.qualerel.rn.update.download.UpdateWorker;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.host.ProjectLocks;
import com.qualerel.rn.update.storage.ReferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReactBundleManagerTest {

    /**
     * CustomApplication.onCreate initialises the manager (debug, as the app passes); the page's first
     * update step then applies the preset common bundle from assets rn/, which the next cleanup keeps.
     */
    @Test
    public void appStartInitsManagerAndPresetStoresCommonBundle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReactBundleManager manager = ReactBundleManager.getInstance();
        assertSame(app, manager.getContext());
        assertTrue(manager.isDebug());

        new UpdateWorker().presetAssets(app, null, "110002");

        assertTrue(ReferenceStore.getCommonVersions().contains("1"));
        ReferenceInfo info = ReferenceStore.getFirstReferenceInfo(null);
        // The stored common bundle file must match the md5 recorded in its reference info.
        assertTrue(BundleChecker.md5Matches(info.commonPath, info.jsMd5));
        manager.cleanupReferences();
        // Cleanup must leave exactly the one reference info that the preset wrote under the null
        // key.
        assertEquals(1, ReferenceStore.loadReferenceInfos(null).size());
    }

    /**
     * Two pages wait for a project's update; the first to go on starts another update of it, and
     * the second goes on once that one ends.
     */
    @Test
    public void pageWaitingForAnUpdateGoesOnAfterTheProjectIsLockedAgain() throws Exception {
        final ProjectLocks locks = ProjectLocks.getInstance();
        final CountDownLatch ran = new CountDownLatch(2);
        Runnable relock = () -> {
            locks.ensureLock("110003");
            ran.countDown();
        };
        // The lock is taken first so that both runAfterRelease calls have to wait rather than run
        // at once.
        locks.ensureLock("110003");
        locks.runAfterRelease("110003", relock);
        locks.runAfterRelease("110003", relock);
        // The pause gives the waiters time to start waiting before the lock is let go.
        Thread.sleep(200);
        locks.release("110003");
        // Polls for about two seconds until the first waiter has run; after that the count is 1
        // and its ensureLock holds the lock again.
        for (int i = 0; i < 200 && ran.getCount() == 2; i++) {
            Thread.sleep(10);
        }
        // The second waiter is still held back by the first waiter's lock; this release lets it
        // run and bring the count to zero.
        Thread.sleep(200);
        locks.release("110003");
        assertTrue(ran.await(2, TimeUnit.SECONDS));
        // Releases the lock the second waiter took, because ProjectLocks is a single instance and
        // a held lock would otherwise outlive the test.
        locks.release("110003");
    }
}
