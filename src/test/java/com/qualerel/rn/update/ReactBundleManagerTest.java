package com.qualerel.rn.update;

import android.app.Application;

import com.qualerel.rn.update.download.BundleChecker;
import com.qualerel.rn.update.download.UpdateWorker;
import com.qualerel.rn.update.entity.obj.ReferenceInfo;
import com.qualerel.rn.update.storage.ReferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertTrue(BundleChecker.md5Matches(info.commonPath, info.jsMd5));
        manager.cleanupReferences();
        assertEquals(1, ReferenceStore.loadReferenceInfos(null).size());
    }
}
